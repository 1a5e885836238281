/*
 * Models a flow column and its child values as data that can be compared, printed as a nested
 * tree, or built into a live widget. Equality and hashing use the modifier and the ordered child
 * list, so a reordered child list makes two values unequal. toWidget converts every child
 * recursively through the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class FlowColumnValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is FlowColumnValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "FlowColumnValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String {
    return buildString {
      append("FlowColumn")
      append(" {")
      // No children prints "FlowColumn { }" on one line and exits buildString early.
      children.ifEmpty {
        append(" }")
        return@buildString
      }
      append('\n')
      // Two spaces are added before every line of the children's text, so each nesting level
      // indents two spaces more.
      children.toDebugString().prependIndent("  ").also(::append)
      append("\n}")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // The cast requires a widget system that implements ObdezoMaterialWidgetFactoryOwner.
    val widgetFactory = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    return widgetFactory.FlowColumn().apply {
      modifier = this@FlowColumnValue.modifier
      // Inserting at each child's index keeps widget order equal to list order, for example [x, y]
      // becomes x at 0 and y at 1.
      this@FlowColumnValue.children.forEachIndexed { index, value ->
        this.children.insert(index, value.toWidget(widgetSystem))
      }
    }
  }
}
