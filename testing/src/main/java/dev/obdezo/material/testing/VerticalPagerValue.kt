/*
 * Describes a vertical pager as a plain value, holding a modifier and a list of child values that
 * are compared structurally. toDebugString prints it as an indented tree. toWidget builds a live
 * pager from the widget system's material factory and converts each child the same way, in order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class VerticalPagerValue(
  override val modifier: Modifier = Modifier,
  public val children: List<WidgetValue> = listOf(),
) : WidgetValue {

  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  /**
   * Equality and the hash code use the same two fields, so equal values hash alike.
   */
  override fun equals(other: Any?): Boolean = other is VerticalPagerValue &&
    other.modifier == modifier &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "VerticalPagerValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String = buildString {
    append("VerticalPager")
    append(" {")
    // With no children the output is "VerticalPager { }"; otherwise the children are indented two
    // spaces between the braces.
    if (children.isNotEmpty()) {
      appendLine()
      appendLine(childrenLists[0].toDebugString().prependIndent("  "))
      append("}")
    } else {
      append(" }")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Throws ClassCastException unless widgetSystem implements ObdezoMaterialWidgetFactoryOwner;
    // only the type argument W goes unchecked.
    @Suppress("UNCHECKED_CAST")
    val obdezoMaterial = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial

    return obdezoMaterial.VerticalPager().apply {
      this@apply.modifier = this@VerticalPagerValue.modifier

      // Inserting at each index in turn appends the children in list order.
      this@VerticalPagerValue.children.forEachIndexed { index, child ->
        this@apply.children.insert(index, child.toWidget(widgetSystem))
      }
    }
  }
}
