/*
 * Holds a lazy vertical grid's modifier, column count and child values as an immutable test value.
 * It compares and prints these properties, and it rebuilds a live grid from them. toWidget
 * converts the children recursively with the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.LazyVerticalGrid
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * A representation of a [LazyVerticalGrid]'s properties and children.
 */
public class LazyVerticalGridValue(
  override val modifier: Modifier = Modifier,
  public val columns: Int = 2,
  public val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = listOf(children)

  override fun equals(other: Any?): Boolean =
    other is LazyVerticalGridValue &&
      other.modifier == modifier &&
      other.columns == columns &&
      other.children == children

  override fun hashCode(): Int = listOf(modifier, columns, children).hashCode()

  override fun toString(): String = "LazyVerticalGridValue(modifier=$modifier, columns=$columns, " +
    "children=$children)"

  /**
   * Example: columns = 3 with no children gives three lines: "LazyVerticalGrid(", "  columns = 3"
   * and ") { }". The kept final margin line leaves a trailing newline, so ")" starts its own line.
   */
  override fun toDebugString(): String = buildString {
    append("LazyVerticalGrid")
    append(
      """
        |(
        |  columns = $columns
        |""".trimMargin()
    )
    append(")")
    append(" {")
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      // Each line of the children's rendering is indented by two spaces, so nested widgets show up
      // nested in the output.
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // The cast throws ClassCastException if the widget system has no material factory, and the
    // lines after it use the system as that owner.
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.LazyVerticalGrid().apply {
      this.columns(this@LazyVerticalGridValue.columns)
      this.modifier = this@LazyVerticalGridValue.modifier
      // Each child is inserted at its own index in ascending order, so every insert appends and
      // the list order is kept.
      this@LazyVerticalGridValue.children.forEachIndexed { index, value ->
        this.children.insert(
          index = index,
          widget = value.toWidget(widgetSystem)
        )
      }
    }
  }
}
