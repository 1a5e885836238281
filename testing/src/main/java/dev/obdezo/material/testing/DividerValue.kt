/*
 * Models an expected divider in tests, a leaf value with a modifier and a thickness that defaults
 * to 1. It compares, hashes and prints by those two fields and builds a real divider through the
 * system's material factory.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class DividerValue(
  override val modifier: Modifier = Modifier,
  public val thickness: Int = 1,
) : WidgetValue {
  /**
   * A divider has no child slots, so this is an empty list rather than a list holding one empty
   * list.
   */
  override val childrenLists: List<List<WidgetValue>> get() {
    return emptyList()
  }

  override fun equals(other: Any?): Boolean {
    return other is DividerValue && other.modifier == modifier && other.thickness == thickness
  }

  override fun hashCode(): Int {
    return listOf(modifier, thickness).hashCode()
  }

  override fun toString(): String {
    return "DividerValue(modifier=$modifier, thickness=$thickness)"
  }

  override fun toDebugString(): String =
    buildString {
      append("Divider")
      // trimMargin keeps the trailing "|" line as an empty line, so thickness 2 yields "Divider(",
      // "  thickness = 2" and ")" on three lines.
      append(
        """
        |(
        |  thickness = $thickness
        |""".trimMargin(),
      )
      append(")")
    }

  @Suppress(
    "CAST_NEVER_SUCCEEDS",
  )
  /**
   * The cast throws ClassCastException unless the widget system is also a
   * ObdezoMaterialWidgetFactoryOwner.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>)
    return widgetSystem.obdezoMaterial.Divider().also { widget ->
      widget.thickness(this@DividerValue.thickness)
      widget.modifier = this@DividerValue.modifier
    }
  }
}
