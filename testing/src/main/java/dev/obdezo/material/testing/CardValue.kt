/*
 * Describes an expected card that holds a list of child values and exposes that single children
 * slot through childrenLists. equals, hashCode and toString compare or print the modifier and
 * children. toDebugString nests the children's debug text indented by two spaces. toWidget builds
 * a Card and converts each child against the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Card
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class CardValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = listOf(
    children,
  )

  override fun equals(other: Any?) = other is CardValue &&
      other.modifier == modifier &&
      other.children == children

  override fun hashCode(): Int {
    return listOf(modifier, children)
        .hashCode()
  }

  override fun toString() = "CardValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String {
    return buildString {
      append("Card")

      append(" {")
      // With no children the output is "Card { }". Otherwise each child line is indented inside
      // braces that sit on their own lines.
      if (childrenLists[0].isNotEmpty()) {
        append('\n')
        append(childrenLists[0].toDebugString().prependIndent("  "))
        append("\n}")
      } else {
        append(" }")
      }
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    return (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Card().apply {
      this.modifier = this@CardValue.modifier
      this@CardValue.children.forEachIndexed { index, child ->
        this.children.insert(index, child.toWidget(widgetSystem))
      }
    }
  }
}
