/*
 * Records the calls a TextInput receives and builds a new TextInputValue from them on each read of
 * value. Setters only overwrite a field, so the last state or hint passed is the one reported, and
 * nothing is checked until value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.api.TextFieldState
import dev.obdezo.material.widget.TextInput
import dev.obdezo.testing.WidgetValue

class MutableTextInput : TextInput<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var state: TextFieldState? = null
  private var hint: String? = null
  private var onChange: ((TextFieldState) -> Unit)? = null

  override fun state(state: TextFieldState) {
    this.state = state
  }

  override fun hint(hint: String) {
    this.hint = hint
  }

  /**
   * Stays null unless set.
   */
  override fun onChange(onChange: ((TextFieldState) -> Unit)?) {
    // Passing null clears a listener set earlier.
    this.onChange = onChange
  }

  /**
   * Throws from !! unless state() and hint() were both called first.
   */
  override val value: WidgetValue get() = TextInputValue(
    modifier = modifier,
    state = state!!,
    hint = hint!!,
    onChange = onChange,
  )
}
