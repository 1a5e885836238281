/*
 * Describes a VerticalDivider widget for tests by its modifier and its thickness, which defaults
 * to 1. The divider has no children, so equals, hashCode and toString use just those two fields.
 * toDebugString prints only the thickness, and toWidget copies both fields onto a live divider.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.VerticalDivider
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class VerticalDividerValue(
  override val modifier: Modifier = Modifier,
  public val thickness: Int = 1,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  override fun equals(other: Any?): Boolean = other is VerticalDividerValue &&
    other.modifier == modifier &&
    other.thickness == thickness

  override fun hashCode(): Int = listOf(
    modifier,
    thickness,
  ).hashCode()

  override fun toString(): String = "VerticalDividerValue(modifier=$modifier, thickness=$thickness)"

  /**
   * Because there is no child list, no braces follow. The default value prints VerticalDivider(,
   * then the line '  thickness = 1', then ) on its own line.
   */
  override public fun toDebugString(): String = buildString {
    append("VerticalDivider")
    append(
      """
        |(
        |  thickness = $thickness
        |""".trimMargin(),
    )
    append(")")
  }

  override public fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.VerticalDivider().apply {
      thickness(this@VerticalDividerValue.thickness)
      this.modifier = this@VerticalDividerValue.modifier
    }
  }
}
