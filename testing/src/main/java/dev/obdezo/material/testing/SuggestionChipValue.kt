/*
 * Holds a suggestion chip's label and optional click callback as a test value that can be compared
 * with others and rebuilt as a live chip through the material widget factory of the given widget
 * system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.SuggestionChip
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class SuggestionChipValue(
  override val modifier: Modifier = Modifier,
  val label: String,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  /**
   * No child slots, so this value is a leaf.
   */
  override val childrenLists: List<List<WidgetValue>> get() = listOf(
  )

  /**
   * onClick is left out of equality, hashing and both string forms, so two chips differing only in
   * their callback compare equal.
   */
  override fun equals(other: Any?): Boolean = other is SuggestionChipValue &&
      other.modifier == modifier &&
      other.label == label

  override fun hashCode(): Int = listOf(modifier, label).hashCode()

  override fun toString(): String = "SuggestionChipValue(modifier=$modifier, label=$label)"

  /**
   * For label "Reply" this yields "SuggestionChip(", then "  label = Reply", then ")" on its own
   * third line, since the last bare margin line survives trimMargin as an empty line.
   */
  override fun toDebugString(): String = buildString {
      append("SuggestionChip")
      append(
        """
        |(
        |  label = $label
        |""".trimMargin()
      )
      append(")")
    }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Only W is unchecked here; a widget system that is not an ObdezoMaterialWidgetFactoryOwner
    // throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetFactoryOwner.obdezoMaterial.SuggestionChip().apply {
        this.label(label = this@SuggestionChipValue.label)
        // The callback, even null, is handed to the widget as is.
        this.onClick(onClick = this@SuggestionChipValue.onClick)
        this.modifier = this@SuggestionChipValue.modifier
      }
  }
}
