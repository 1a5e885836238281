/*
 * Models an expected dropdown menu in tests: a modifier, an expanded flag, the option strings and
 * optional select and dismiss callbacks. Equality, hashing and debug text use modifier, expanded
 * and options only; toWidget pushes every field, callbacks included, into a widget from the
 * system's material factory.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class DropdownMenuValue(
  override val modifier: Modifier = Modifier,
  public val expanded: Boolean = false,
  public val options: List<String>,
  public val onSelect: ((Int) -> Unit)? = null,
  public val onDismiss: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() {
    return emptyList()
  }

  /**
   * Both callbacks are left out, so menus that differ only in onSelect or onDismiss are equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is DropdownMenuValue &&
      other.modifier == modifier &&
      other.expanded == expanded &&
      other.options == options
  }

  override fun hashCode(): Int {
    return listOf(modifier, expanded, options).hashCode()
  }

  override fun toString(): String {
    return "DropdownMenuValue(modifier=$modifier, expanded=$expanded, options=$options)"
  }

  override fun toDebugString(): String =
    buildString {
      append("DropdownMenu")
      // With expanded false and options a and b this prints "DropdownMenu(", "  expanded = false,
      // " with its trailing space, "  options = [a, b]" and ")" on separate lines.
      append(
        """
        |(
        |  expanded = $expanded, 
        |  options = $options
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
    return widgetSystem.obdezoMaterial.DropdownMenu().also { widget ->
      widget.expanded(this@DropdownMenuValue.expanded)
      widget.options(this@DropdownMenuValue.options)
      widget.onSelect(this@DropdownMenuValue.onSelect)
      widget.onDismiss(this@DropdownMenuValue.onDismiss)
      widget.modifier = this@DropdownMenuValue.modifier
    }
  }
}
