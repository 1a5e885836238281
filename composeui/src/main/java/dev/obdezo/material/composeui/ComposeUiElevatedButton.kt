/*
 * Wraps a Material 3 ElevatedButton around a plain text label; the three setters write Compose
 * state that value reads, so changes redraw in place.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.ElevatedButton

internal class ComposeUiElevatedButton : ElevatedButton<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * Starts empty, so until text() is called the button holds an empty Text rather than no label.
   */
  private var text: String by mutableStateOf("")
  private var enabled: Boolean by mutableStateOf(true)
  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.ElevatedButton(onClick = { onClick?.invoke() }, modifier = m, enabled = enabled) {
      androidx.compose.material3.Text(text)
    }
  }

  override fun text(text: String) {
    this.text = text
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }
}
