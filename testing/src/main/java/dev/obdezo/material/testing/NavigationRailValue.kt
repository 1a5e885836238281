/*
 * Describes an expected navigation rail as a plain value for tests, made of a modifier and an
 * ordered list of child values, and compared by those two fields so that whole trees can be
 * checked for equality. toDebugString renders the rail and its children as an indented text tree.
 * toWidget builds a live widget by casting the widget system to the material factory owner, then
 * converts each child the same way.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.NavigationRail
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class NavigationRailValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = listOf()
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is NavigationRailValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "NavigationRailValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String = buildString {
    append("NavigationRail")
    append(" {")
    // Index 0 is the only entry, because childrenLists wraps children alone.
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
    return widgetSystem.obdezoMaterial.NavigationRail().apply {
      modifier = this@NavigationRailValue.modifier
      // Each child goes in at its own index, so the widget keeps the same child order as the list.
      this@NavigationRailValue.children.forEachIndexed { index, element ->
        children.insert(index, element.toWidget(widgetSystem))
      }
    }

  }
}
