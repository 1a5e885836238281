/*
 * Immutable snapshot of a navigation bar, holding a modifier and an ordered list of child values.
 * It compares and hashes by both fields, prints itself as an indented tree through toDebugString,
 * and can be turned back into a live widget with toWidget, which rebuilds each child from its
 * value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.NavigationBar
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem
import kotlin.text.prependIndent

class NavigationBarValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {

  /**
   * The one child list is the only entry, so index 0 below always refers to children.
   */
  override val childrenLists: List<List<WidgetValue>> get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is NavigationBarValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "NavigationBarValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String = buildString {
    append("NavigationBar")
    append(" {")
    // With no children this prints "NavigationBar { }"; otherwise each child's debug text is
    // indented two spaces between the braces.
    if (childrenLists[0].isNotEmpty()) {
      appendLine()
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  /**
   * Fails with ClassCastException unless the system is a ObdezoMaterialWidgetFactoryOwner.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> = with(widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>) {
    (obdezoMaterial.NavigationBar()).apply {
      // Inserting each child at its own index keeps the stored order in the new widget's children.
      this@apply.modifier = this@NavigationBarValue.modifier
          this@NavigationBarValue.children.forEachIndexed { index, value ->
            this@apply.children.insert(index, value.toWidget(widgetSystem))
          }
    }
  }
}
