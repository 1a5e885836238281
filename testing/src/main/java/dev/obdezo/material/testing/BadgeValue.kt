/*
 * Describes a badge widget as a plain test value holding just a modifier and a text. Equality,
 * hashing and printing use those two fields, and toWidget builds a material badge carrying the
 * same text and modifier.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class BadgeValue(
  override val modifier: Modifier = Modifier,
  val text: String = "",
) : WidgetValue {
  /**
   * A view onto this value's child values, as a list of lists.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf()

  override fun equals(other: Any?): Boolean = other is BadgeValue &&
    other.modifier == modifier &&
    other.text == text

  override fun hashCode(): Int = listOf(modifier, text).hashCode()

  override fun toString(): String = "BadgeValue(modifier=$modifier, text=$text)"

  override fun toDebugString(): String = buildString {
    append("Badge")
    // For text "3" this prints "Badge(", then the line "  text = 3", then ")" on its own line; an
    // empty text still gets its line.
    append("\n        |(\n        |  text = $text\n        |".trimMargin())
    append(")")
  }

  /**
   * A widget system without ObdezoMaterialWidgetFactoryOwner fails here with ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Badge().apply {
    text(text)
    this.modifier = this@BadgeValue.modifier
  }
}
