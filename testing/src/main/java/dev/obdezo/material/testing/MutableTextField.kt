/*
 * Records the calls a TextField receives and builds a new TextFieldValue from them on each read of
 * value. Setters only overwrite a field, so the last call wins and nothing is checked until value
 * is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.TextField
import dev.obdezo.testing.WidgetValue

class MutableTextField : TextField<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null
  private var placeholder: String? = null
  private var onValueChange: ((String) -> Unit)? = null

  override fun text(text: String) {
    this.text = text
  }

  override fun placeholder(placeholder: String) {
    this.placeholder = placeholder
  }

  /**
   * Stays null unless set.
   */
  override fun onValueChange(onValueChange: ((String) -> Unit)?) {
    // Passing null clears a listener set earlier.
    this.onValueChange = onValueChange
  }

  /**
   * Throws from !! unless text() and placeholder() were both called first.
   */
  override val value: WidgetValue get() = TextFieldValue(
    modifier = modifier,
    text = text!!,
    placeholder = placeholder!!,
    onValueChange = onValueChange,
  )
}
