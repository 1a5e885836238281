/*
 * Mirrors the TopAppBar widget as a test value whose equality, hashing and toString cover exactly
 * modifier and title, and whose toWidget builds a fresh TopAppBar with both set.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.TopAppBar
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Leaf value: childrenLists is empty, so tree walks stop here and the debug string has no brace
 * block.
 */
public class TopAppBarValue(
  override val modifier: Modifier = Modifier,
  public val title: String,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  override fun equals(other: Any?): Boolean = other is TopAppBarValue &&
    other.modifier == modifier &&
    other.title == title

  /**
   * Must hash the same fields equals compares, so any field added there belongs here too.
   */
  override fun hashCode(): Int = listOf(
    modifier,
    title,
  ).hashCode()

  override fun toString(): String = "TopAppBarValue(modifier=$modifier, title=$title)"

  override public fun toDebugString(): String = buildString {
    append("TopAppBar")
    // With title "Home" this yields "TopAppBar(\n  title = Home\n)".
    append(
      """
        |(
        |  title = $title
        |""".trimMargin(),
    )
    // No brace block follows, unlike the container values, because there are no children.
    append(")")
  }

  override public fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Fails with ClassCastException unless the system owns the material factory; the cast is what
    // lets obdezoMaterial resolve below.
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.TopAppBar().apply {
      title(this@TopAppBarValue.title)
      this.modifier = this@TopAppBarValue.modifier
    }
  }
}
