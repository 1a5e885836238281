/*
 * Holds the expected text, placeholder, change callback and modifier of a text field for tests.
 * toWidget builds a real TextField through the material factory and copies all four fields onto
 * it. equals and hashCode use only modifier, text and placeholder, so onValueChange never affects
 * comparison. toDebugString gives a multi-line form of text and placeholder for readable test
 * output.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class TextFieldValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val placeholder: String = "",
  val onValueChange: ((String) -> Unit)? = null
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * Throws ClassCastException unless widgetSystem also implements
   * ObdezoMaterialWidgetFactoryOwner. An empty placeholder is still passed to the widget.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.TextField().apply {
      text(this@TextFieldValue.text)
      placeholder(this@TextFieldValue.placeholder)
      onValueChange(this@TextFieldValue.onValueChange)
      this.modifier = this@TextFieldValue.modifier
    }

  override fun equals(other: Any?): Boolean =
    other is TextFieldValue &&
      other.modifier == modifier &&
      other.text == text &&
      other.placeholder == placeholder

  override fun hashCode(): Int = listOf(modifier, text, placeholder).hashCode()

  override fun toString(): String =
    "TextFieldValue(modifier=$modifier, text=$text, placeholder=$placeholder)"

  override fun toDebugString(): String = buildString {
    append("TextField")
    // With the default empty placeholder, the second line reads placeholder = with nothing after
    // it, followed by a newline and the closing parenthesis.
    append(
      """
      |(
      |  text = $text, 
      |  placeholder = $placeholder
      |""".trimMargin()
    )
    // Close the opening `(`.
    append(")")
  }
}
