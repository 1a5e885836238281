/*
 * Holds the expected text, enabled flag, click callback and modifier of a text button for tests.
 * toWidget builds a real TextButton through the material factory and copies all four fields onto
 * it. equals and hashCode compare only modifier, text and enabled, so two values that differ only
 * in onClick are equal.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class TextButtonValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val enabled: Boolean = true,
  val onClick: (() -> Unit)? = null
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * Throws ClassCastException unless widgetSystem also implements
   * ObdezoMaterialWidgetFactoryOwner. enabled is passed even when it keeps its default of true.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.TextButton().apply {
      text(this@TextButtonValue.text)
      enabled(this@TextButtonValue.enabled)
      onClick(this@TextButtonValue.onClick)
      this.modifier = this@TextButtonValue.modifier
    }

  override fun equals(other: Any?): Boolean =
    other is TextButtonValue &&
      other.modifier == modifier &&
      other.text == text &&
      other.enabled == enabled

  override fun hashCode(): Int = listOf(modifier, text, enabled).hashCode()

  override fun toString(): String =
    "TextButtonValue(modifier=$modifier, text=$text, enabled=$enabled)"

  override fun toDebugString(): String = buildString {
    append("TextButton")
    // The last margin line stays as an empty line, so text Hi gives four lines: TextButton(, then
    // text = Hi with a trailing comma and space, then enabled = true, then the ) appended next.
    append(
      """
      |(
      |  text = $text, 
      |  enabled = $enabled
      |""".trimMargin()
    )
    // Close the opening `(`.
    append(")")
  }
}
