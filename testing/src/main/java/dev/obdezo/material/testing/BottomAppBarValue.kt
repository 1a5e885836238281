/*
 * Describes a bottom app bar as a test value that holds a single list of child values. Equality,
 * hashing and printing cover the modifier and the children in order. toWidget builds the bar, sets
 * its modifier and then turns each child into a widget for the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class BottomAppBarValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  /**
   * A view onto this value's child values, as a list of lists.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is BottomAppBarValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "BottomAppBarValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String = buildString {
    append("BottomAppBar")
    append(" {")
    // childrenLists[0] is the children list. When it has entries, each child's debug text is
    // indented two spaces inside braces; when it is empty, the output is "BottomAppBar { }" on one
    // line.
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.BottomAppBar().apply {
    this.modifier = this@BottomAppBarValue.modifier
    // Each child is inserted at its own index, so the widget's children keep the value's order.
    for ((index, value) in this@BottomAppBarValue.children.withIndex()) {
      this.children.insert(index, value.toWidget(widgetSystem))
    }
  }
}
