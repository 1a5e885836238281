/*
 * Describes an expected shimmer block by its width, height and corner radius in dp. These default
 * to 0, 16 and 8 when not given. Equality, hashing and both text forms include all three sizes;
 * only the text forms leave the modifier out. toWidget passes each size to the factory-made
 * shimmer widget. A shimmer never has children.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class ShimmerValue(
  override val modifier: Modifier = Modifier,
  public val widthDp: Int = 0,
  public val heightDp: Int = 16,
  public val cornerRadiusDp: Int = 8
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  override fun equals(other: Any?): Boolean = other is ShimmerValue &&
      other.modifier == modifier &&
      other.widthDp == widthDp &&
      other.heightDp == heightDp &&
      other.cornerRadiusDp == cornerRadiusDp

  /**
   * Hashes the same four fields that equals compares, in a fixed order, so equal values hash
   * alike.
   */
  override fun hashCode(): Int = listOf(
      modifier,
      widthDp,
      heightDp,
      cornerRadiusDp
  ).hashCode()

  override fun toString(): String = "ShimmerValue(" +
    "modifier=$modifier, " +
    "widthDp=$widthDp, " +
    "heightDp=$heightDp, " +
    "cornerRadiusDp=$cornerRadiusDp)"

  /**
   * After trimMargin the sizes appear one per line, indented two spaces. The defaults render as
   * "Shimmer(", then "  widthDp = 0, ", "  heightDp = 16, " and "  cornerRadiusDp = 8", then ")".
   */
  override fun toDebugString(): String = buildString {
    append("Shimmer")
    append(
      ("\n        |(\n        |  widthDp = $widthDp, " +
        "\n        |  heightDp = $heightDp, " +
        "\n        |  cornerRadiusDp = $cornerRadiusDp\n        |").trimMargin()
    )
    append(")")
  }

  /**
   * Throws ClassCastException unless the widget system is a ObdezoMaterialWidgetFactoryOwner. The
   * modifier is set after the three sizes.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    @Suppress("UNCHECKED_CAST") val widget =
      (widgetSystem as
          ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Shimmer()
    widget.widthDp(widthDp)
    widget.heightDp(heightDp)
    widget.cornerRadiusDp(cornerRadiusDp)
    widget.modifier = modifier
    return widget
  }
}
