/*
 * Describes an extended floating action button with no children as a comparable value holding a
 * modifier, text and an optional click handler. Hashing and toString cover only modifier and text,
 * matching equals. toWidget copies all three onto the material factory's
 * ExtendedFloatingActionButton.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class ExtendedFloatingActionButtonValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  // onClick is not part of equality.
  override fun equals(other: Any?): Boolean = other is ExtendedFloatingActionButtonValue &&
    other.modifier == modifier &&
    other.text == text

  /**
   * Built from the same fields as equals, so equal values hash equally.
   */
  override fun hashCode(): Int = listOf(modifier, text).hashCode()

  override fun toString(): String = "ExtendedFloatingActionButtonValue(modifier=$modifier, text=$text)"

  /**
   * With text "Go" the output is "ExtendedFloatingActionButton(", then "  text = Go", then ")" on
   * its own line; trimMargin keeps the final "|" line as an empty line, which puts ")" on a new
   * line.
   */
  override fun toDebugString(): String {
    return buildString {
      append("ExtendedFloatingActionButton")
      append("""
        |(
        |  text = $text
        |""".trimMargin())
      append(")")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Needs a widget system that implements ObdezoMaterialWidgetFactoryOwner; any other system
    // fails the cast.
    val widgetFactory = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    return widgetFactory.ExtendedFloatingActionButton().apply {
      text(this@ExtendedFloatingActionButtonValue.text)
      onClick(this@ExtendedFloatingActionButtonValue.onClick)
      modifier = this@ExtendedFloatingActionButtonValue.modifier
    }
  }
}
