/*
 * Describes a floating action button with no children as a value holding a modifier, optional text
 * and an optional click handler. Equality, hashing and toString use modifier and text. toWidget
 * creates the material factory's FloatingActionButton and copies text, handler and modifier onto
 * it.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class FloatingActionButtonValue(
  override val modifier: Modifier = Modifier,
  val text: String = "",
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  // onClick is not part of equality.
  override fun equals(other: Any?): Boolean = other is FloatingActionButtonValue &&
    other.modifier == modifier &&
    other.text == text

  /**
   * Uses the same two fields as equals, so hashing agrees with equality.
   */
  override fun hashCode(): Int = listOf(modifier, text).hashCode()

  override fun toString(): String = "FloatingActionButtonValue(modifier=$modifier, text=$text)"

  /**
   * Text "Add" prints "FloatingActionButton(", then "  text = Add", then ")" on its own line.
   */
  override fun toDebugString(): String {
    return buildString {
      append("FloatingActionButton")
      append("""
        |(
        |  text = $text
        |""".trimMargin())
      append(")")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Works only with a widget system that implements ObdezoMaterialWidgetFactoryOwner.
    val widgetFactory = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    return widgetFactory.FloatingActionButton().apply {
      text(this@FloatingActionButtonValue.text)
      onClick(this@FloatingActionButtonValue.onClick)
      modifier = this@FloatingActionButtonValue.modifier
    }
  }
}
