/*
 * Holds the expected text and modifier of a plain text widget for tests. toWidget builds a real
 * Text through the material factory and sets both fields on it. equals and hashCode use the same
 * two fields, so any two values with equal text and equal modifier match.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class TextValue(
  override val modifier: Modifier = Modifier,
  val text: String
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * Throws ClassCastException unless widgetSystem also implements
   * ObdezoMaterialWidgetFactoryOwner.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Text().apply {
      text(this@TextValue.text)
      this.modifier = this@TextValue.modifier
    }

  override fun equals(other: Any?): Boolean =
    other is TextValue &&
      other.modifier == modifier &&
      other.text == text

  override fun hashCode(): Int = listOf(modifier, text).hashCode()

  override fun toString(): String =
    "TextValue(modifier=$modifier, text=$text)"

  override fun toDebugString(): String = buildString {
    append("Text")
    // Text Hi renders as three lines: Text(, then text = Hi indented by two spaces, then the )
    // appended after it.
    append(
      """
      |(
      |  text = $text
      |""".trimMargin()
    )
    // Close the opening `(`.
    append(")")
  }
}
