/*
 * Adapts Material 3's OutlinedTextField to the widget interface. Each setter writes a
 * snapshot-state field that the value lambda reads, so any setter call recomposes the field. The
 * shown text lives in a TextFieldValue remembered by the composition; text() only stages incoming,
 * and a LaunchedEffect copies it in. User edits update that local value first and then go to
 * onValueChange, so typing shows even before the host echoes it.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.OutlinedTextField

/**
 * An [OutlinedTextField] backed by Material 3's. Like [ComposeUiTextField] it keeps the caret across
 * echoes of its own text. Empty label, leading and supporting texts leave their slots out; maxLines
 * 0 means no limit; borderArgb and cornerRadiusDp at 0 keep the theme's.
 */
internal class ComposeUiOutlinedTextField : OutlinedTextField<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var incoming: String by mutableStateOf("")
  private var placeholder: String by mutableStateOf("")
  /**
   * Read at edit time inside the field's callback, so a new handler applies from the next
   * keystroke; with null the field still edits its local text.
   */
  private var onValueChange: ((String) -> Unit)? by mutableStateOf(null)
  private var label: String by mutableStateOf("")
  private var leadingText: String by mutableStateOf("")
  private var keyboardType: Int by mutableStateOf(0)
  /**
   * Starts true, so maxLines has no effect until singleLine(false) is called.
   */
  private var singleLine: Boolean by mutableStateOf(true)
  private var maxLines: Int by mutableStateOf(1)
  private var isError: Boolean by mutableStateOf(false)
  private var supportingText: String by mutableStateOf("")
  private var borderArgb: Int by mutableStateOf(0)
  private var cornerRadiusDp: Int by mutableStateOf(0)

  override fun text(text: String) {
    incoming = text
  }

  override fun placeholder(placeholder: String) {
    this.placeholder = placeholder
  }

  override fun onValueChange(onValueChange: ((String) -> Unit)?) {
    this.onValueChange = onValueChange
  }

  override fun label(label: String) {
    this.label = label
  }

  override fun leadingText(leadingText: String) {
    this.leadingText = leadingText
  }

  override fun keyboardType(keyboardType: Int) {
    this.keyboardType = keyboardType
  }

  override fun singleLine(singleLine: Boolean) {
    this.singleLine = singleLine
  }

  override fun maxLines(maxLines: Int) {
    this.maxLines = maxLines
  }

  override fun isError(isError: Boolean) {
    this.isError = isError
  }

  override fun supportingText(supportingText: String) {
    this.supportingText = supportingText
  }

  override fun borderArgb(borderArgb: Int) {
    this.borderArgb = borderArgb
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  /**
   * Material's field gets maxLines 1 whenever singleLine is set, whatever maxLines holds.
   * Otherwise any maxLines of 0 or below becomes Int.MAX_VALUE. The placeholder is always passed,
   * even when empty, unlike the optional slots.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    val state = remember {
      // Remembered once for this slot, so later changes to incoming reach it only through the
      // effect below; the caret starts at the end of the first text.
      mutableStateOf(TextFieldValue(text = incoming, selection = TextRange(incoming.length)))
    }
    LaunchedEffect(incoming) {
      // Example: with "ab" and the caret at 1, typing "c" gives "acb" with the caret at 2. The
      // host echoes text("acb"), which equals the field's text, so the caret stays at 2 instead of
      // jumping to 3.
      if (incoming != state.value.text) {
        state.value = TextFieldValue(text = incoming, selection = TextRange(incoming.length))
      }
    }
    val border = Color(borderArgb)
    androidx.compose.material3.OutlinedTextField(
      value = state.value,
      onValueChange = {
        state.value = it
        onValueChange?.invoke(it.text)
      },
      modifier = m,
      label = label.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
      placeholder = { Text(placeholder) },
      leadingIcon = leadingText.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
      supportingText = supportingText.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
      isError = isError,
      keyboardOptions = KeyboardOptions(keyboardType = toKeyboardType(keyboardType)),
      singleLine = singleLine,
      maxLines = if (singleLine) 1 else if (maxLines > 0) maxLines else Int.MAX_VALUE,
      shape = if (cornerRadiusDp > 0) RoundedCornerShape(cornerRadiusDp.dp) else OutlinedTextFieldDefaults.shape,
      colors = if (borderArgb != 0) {
        // A non-zero borderArgb gives the outline one color whether or not the field has focus;
        // all other colors stay the theme's.
        OutlinedTextFieldDefaults.colors(focusedBorderColor = border, unfocusedBorderColor = border)
      } else {
        OutlinedTextFieldDefaults.colors()
      },
    )
  }
}
