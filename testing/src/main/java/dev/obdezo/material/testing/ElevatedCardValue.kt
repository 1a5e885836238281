/*
 * Models an elevated card and its child values as plain data that can be compared, printed as an
 * indented tree, or built into a live widget. Equality and hashing use the modifier and the child
 * list, so children are compared recursively through their own equals. toWidget builds the card
 * and converts every child through the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class ElevatedCardValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is ElevatedCardValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "ElevatedCardValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String {
    return buildString {
      append("ElevatedCard")
      append(" {")
      // An empty child list prints as "ElevatedCard { }" and returns early from buildString.
      children.ifEmpty {
        append(" }")
        return@buildString
      }
      append('\n')
      // Each line of the children's debug text gets two spaces, so deeper nesting indents further.
      children.toDebugString().prependIndent("  ").also(::append)
      append("\n}")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    val widgetFactory = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    return widgetFactory.ElevatedCard().apply {
      modifier = this@ElevatedCardValue.modifier
      // Each child is inserted at its own index, so children [a, b] land at positions 0 and 1 in
      // the same order.
      this@ElevatedCardValue.children.forEachIndexed { index, value ->
        this.children.insert(index, value.toWidget(widgetSystem))
      }
    }
  }
}
