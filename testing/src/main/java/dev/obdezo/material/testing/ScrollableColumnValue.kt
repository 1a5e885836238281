/*
 * Describes an expected scrollable column as a modifier plus one ordered list of child values.
 * Equality, hashing and toString use both fields. toWidget gets the column from the material
 * factory and converts the children into it recursively.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class ScrollableColumnValue(
  override val modifier: Modifier = Modifier,
  public val children: List<WidgetValue> = emptyList()
) : WidgetValue {
  /**
   * The single list sits at index 0, which toDebugString reads.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is ScrollableColumnValue &&
      other.modifier == modifier &&
      other.children == children

  override fun hashCode(): Int = listOf(
      modifier,
      children
  ).hashCode()

  override fun toString(): String = "ScrollableColumnValue(" +
    "modifier=$modifier, " +
    "children=$children)"

  /**
   * Non-empty children are rendered by their list's toDebugString and indented two spaces, with
   * the closing brace on its own line. An empty list gives "ScrollableColumn { }".
   */
  override fun toDebugString(): String = buildString {
    append("ScrollableColumn")
    append(" {")
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  /**
   * Throws ClassCastException unless the widget system is a ObdezoMaterialWidgetFactoryOwner.
   * Children are inserted at their list index, so order is kept.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    @Suppress("UNCHECKED_CAST") val widget =
      (widgetSystem as
          ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.ScrollableColumn()
    widget.modifier = modifier
    children.forEachIndexed { i, child ->
      widget.children.insert(i, child.toWidget(widgetSystem))
    }
    return widget
  }
}
