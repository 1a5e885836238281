package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import dev.obdezo.material.api.TextFieldState
import dev.obdezo.material.widget.TextInput

/**
 * A [TextInput] backed by a Material 3 text field. The shown text and selection follow each
 * state() call and each user edit; a null onChange makes the field read-only.
 */
internal class ComposeUiTextInput : TextInput<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  // TextFieldValue clamps the selection into the text, so any pushed selection is safe to show.
  private var field: TextFieldValue by mutableStateOf(TextFieldValue(""))
  private var hint: String by mutableStateOf("")
  private var onChange: ((TextFieldState) -> Unit)? by mutableStateOf(null)

  override fun state(state: TextFieldState) {
    field = TextFieldValue(state.text, TextRange(state.selectionStart, state.selectionEnd))
  }

  override fun hint(hint: String) {
    this.hint = hint
  }

  override fun onChange(onChange: ((TextFieldState) -> Unit)?) {
    this.onChange = onChange
  }

  /**
   * Typing and moving the selection both report the whole new state to onChange, read at edit
   * time.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    TextField(
      value = field,
      onValueChange = {
        field = it
        onChange?.invoke(TextFieldState(it.text, it.selection.start, it.selection.end))
      },
      modifier = m,
      readOnly = onChange == null,
      placeholder = { Text(hint) },
    )
  }
}
