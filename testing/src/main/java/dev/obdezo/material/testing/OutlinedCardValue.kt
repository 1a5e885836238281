/*
 * Describes an expected outlined card as a test value, made of a modifier and an ordered list of
 * child values, with equality and hashing based on both. toDebugString prints the card name and
 * indents each child's debug text by two spaces inside braces, or prints empty braces when there
 * are no children. toWidget needs a widget system that is also a material factory owner, and it
 * turns every child into a widget recursively.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.OutlinedCard
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class OutlinedCardValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = listOf()
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is OutlinedCardValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "OutlinedCardValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String = buildString {
    append("OutlinedCard")
    append(" {")
    // The single list at index 0 is the children list itself.
    val childrenList = childrenLists[0]
    if (childrenList.isNotEmpty()) {
      append('\n')
      append(childrenList.toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {

    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetFactoryOwner.
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.OutlinedCard().apply {
      modifier = this@OutlinedCardValue.modifier
      // Inserting at the matching index keeps the children in the same order as this value's list.
      this@OutlinedCardValue.children.forEachIndexed { index, element ->
        children.insert(index, element.toWidget(widgetSystem))
      }
    }

  }
}
