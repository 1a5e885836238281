/*
 * Describes a flow row as a plain value for tests: equality, hashing and text forms cover the
 * modifier and the child values, and toWidget rebuilds a live widget tree from it. toWidget needs
 * a widget system that is also an ObdezoMaterialWidgetFactoryOwner, and it converts each child
 * recursively through that same system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.FlowRow
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class FlowRowValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean {
    return other is FlowRowValue && other.modifier == modifier && other.children == children
  }

  override fun hashCode(): Int {
    return listOf(modifier, children).hashCode()
  }

  override fun toString(): String {
    return "FlowRowValue(modifier=$modifier, children=$children)"
  }
  
  override fun toDebugString(): String = buildString {
    append("FlowRow")

    // The only entry of childrenLists is children itself. With no children the output is "FlowRow
    // { }"; otherwise each child's debug text is indented two spaces between the braces.
    val childrenList = childrenLists[0]
    append(" {")
    if (childrenList.isNotEmpty()) {
      append('\n')
      append(childrenList.toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }

  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    with(widgetSystem.obdezoMaterial) {
      val widget = FlowRow()
      widget.modifier = modifier
      for ((index, child) in children.withIndex()) {
        // Each index equals the number of children inserted so far, so this appends, and the
        // widget's children keep the list order.
        widget.children.insert(index, child.toWidget(widgetSystem))
      }
      return widget
    }
  }
}
