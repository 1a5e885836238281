/*
 * Describes a filled tonal button with no children as a value holding a modifier, text, an enabled
 * flag (default true) and an optional click handler. Equality, hashing and toString use modifier,
 * text and enabled. toWidget creates the material factory's FilledTonalButton and sets text,
 * enabled, handler and then the modifier.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class FilledTonalButtonValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val enabled: Boolean = true,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  // onClick is not part of equality.
  override fun equals(other: Any?): Boolean = other is FilledTonalButtonValue &&
    other.modifier == modifier &&
    other.text == text &&
    other.enabled == enabled

  /**
   * Lists the same three fields that equals checks, keeping hashCode consistent with equals.
   */
  override fun hashCode(): Int = listOf(modifier, text, enabled).hashCode()

  override fun toString(): String = "FilledTonalButtonValue(modifier=$modifier, text=$text, enabled=$enabled)"

  /**
   * With text "Hi" and enabled true the output is "FilledTonalButton(", then "  text = Hi, ", then
   * "  enabled = true", then ")" on its own line.
   */
  override fun toDebugString(): String {
    return buildString {
      append("FilledTonalButton")
      append("""
        |(
        |  text = $text, 
        |  enabled = $enabled
        |""".trimMargin())
      append(")")
    }
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    val widgetFactory = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    return widgetFactory.FilledTonalButton().apply {
      text(this@FilledTonalButtonValue.text)
      enabled(this@FilledTonalButtonValue.enabled)
      // The handler may be null and is passed through as is.
      onClick(this@FilledTonalButtonValue.onClick)
      modifier = this@FilledTonalButtonValue.modifier
    }
  }
}
