/*
 * Describes an expected lazy horizontal grid as a plain test value: equality and hashing cover
 * modifier, rows and children, toWidget rebuilds a live widget through the material factory, and
 * toDebugString prints a readable tree.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.LazyHorizontalGrid
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class LazyHorizontalGridValue(
  override val modifier: Modifier = Modifier,
  val rows: Int = 2,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is LazyHorizontalGridValue &&
    other.modifier == modifier &&
    other.rows == rows &&
    other.children == children

  override fun hashCode(): Int = listOf(modifier, rows, children).hashCode()

  override fun toString(): String =
    "LazyHorizontalGridValue(modifier=$modifier, rows=$rows, children=$children)"

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Unchecked cast: a WidgetSystem that is not an ObdezoMaterialWidgetFactoryOwner throws
    // ClassCastException here.
    @Suppress("UNCHECKED_CAST")
    val factoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    val lazyHorizontalGrid = factoryOwner.obdezoMaterial.LazyHorizontalGrid()
    lazyHorizontalGrid.rows(rows)
    lazyHorizontalGrid.modifier = modifier
    // Insert i lands after the i earlier ones, so [a, b] gives insert(0, a) then insert(1, b),
    // keeping list order.
    children.forEachIndexed { i, child ->
      lazyHorizontalGrid.children.insert(i, child.toWidget(widgetSystem))
    }
    return lazyHorizontalGrid
  }

  override fun toDebugString(): String = buildString {
    append("LazyHorizontalGrid")
    append(
      """
        |(
        |  rows = $rows
        |""".trimMargin(),
    )
    append(")")
    append(" {")
    // With rows = 2 and no children the result is "LazyHorizontalGrid(\n  rows = 2\n) { }".
    if (childrenLists[0].isNotEmpty()) {
      appendLine()
      appendLine(childrenLists[0].toDebugString().prependIndent("  "))
      append("}")
    } else {
      append(" }")
    }
  }
}
