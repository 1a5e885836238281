/*
 * Describes a filter chip with no children as a value holding a modifier, a label, a selected flag
 * (default false) and an optional click handler. Equality, hashing and toString use modifier,
 * label and selected. toWidget creates the material factory's FilterChip and sets label,
 * selection, handler and modifier in that order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class FilterChipValue(
  override val modifier: Modifier = Modifier,
  val label: String,
  val selected: Boolean = false,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  // onClick is not part of equality.
  override fun equals(other: Any?): Boolean = other is FilterChipValue &&
    other.modifier == modifier &&
    other.label == label &&
    other.selected == selected

  /**
   * Lists the same fields that equals compares, so equal chips hash equally.
   */
  override fun hashCode(): Int = listOf(modifier, label, selected).hashCode()

  override fun toString(): String = "FilterChipValue(modifier=$modifier, label=$label, selected=$selected)"

  /**
   * A chip labelled "A" and selected prints "FilterChip(", then "  label = A, ", then "  selected
   * = true", then ")" on its own line.
   */
  override fun toDebugString(): String {
    return buildString {
      append("FilterChip")
      append("""
        |(
        |  label = $label, 
        |  selected = $selected
        |""".trimMargin())
      append(")")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Requires a widget system implementing ObdezoMaterialWidgetFactoryOwner, or the cast fails.
    val widgetFactory = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    return widgetFactory.FilterChip().apply {
      label(this@FilterChipValue.label)
      selected(this@FilterChipValue.selected)
      onClick(this@FilterChipValue.onClick)
      modifier = this@FilterChipValue.modifier
    }
  }
}
