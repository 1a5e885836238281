/*
 * Describes a bottom sheet as a test value: a visibility flag, a content padding, an optional
 * dismiss lambda and one list of child values. Equality, hashing and both printers use the
 * modifier, flag, padding and children. toWidget sets the flag and padding, hands over the dismiss
 * lambda, applies the modifier, and converts the children with the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * visible has no default, so each test must state whether the sheet is shown.
 */
class BottomSheetValue(
  override val modifier: Modifier = Modifier,
  val visible: Boolean,
  val onDismiss: (() -> Unit)? = null,
  val contentPaddingDp: Int = 0,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  /**
   * A view onto this value's child values, as a list of lists.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  // The onDismiss lambda takes no part in equality, hashing or printing.
  override fun equals(other: Any?): Boolean = other is BottomSheetValue &&
    other.modifier == modifier &&
    other.visible == visible &&
    other.contentPaddingDp == contentPaddingDp &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, visible, contentPaddingDp, children).hashCode()

  override fun toString(): String = "BottomSheetValue(modifier=$modifier, visible=$visible, contentPaddingDp=$contentPaddingDp, children=$children)"

  override fun toDebugString(): String = buildString {
    append("BottomSheet")
    // With visible true, padding 0 and no children, the output is "BottomSheet(", "  visible =
    // true, ", "  contentPaddingDp = 0", then ") { }". With children, the closing parenthesis is
    // followed by " {", the indented child texts and a closing brace.
    append("\n        |(\n        |  visible = $visible, \n        |  contentPaddingDp = $contentPaddingDp\n        |".trimMargin())
    append(")")
    append(" {")
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.BottomSheet().apply {
    visible(visible)
    contentPaddingDp(contentPaddingDp)
    onDismiss(this@BottomSheetValue.onDismiss)
    this.modifier = this@BottomSheetValue.modifier
    // Children are inserted index by index after the modifier is set, keeping the value's order in
    // the widget.
    for ((index, value) in this@BottomSheetValue.children.withIndex()) {
      this.children.insert(index, value.toWidget(widgetSystem))
    }
  }
}
