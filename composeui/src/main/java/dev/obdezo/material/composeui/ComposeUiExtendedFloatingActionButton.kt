/*
 * Backs the ExtendedFloatingActionButton widget with the Material 3 Compose button. The text and
 * onClick setters write Compose snapshot state that value reads while composing, so a call made
 * after display recomposes the button with the new label or handler.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.ExtendedFloatingActionButton

class ComposeUiExtendedFloatingActionButton : ExtendedFloatingActionButton<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var text: String by mutableStateOf("")

  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.ExtendedFloatingActionButton(onClick = { onClick?.invoke() }, modifier = m) {
      androidx.compose.material3.Text(text)
    }
  }

  override fun text(text: String) {
    this.text = text
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }
}
