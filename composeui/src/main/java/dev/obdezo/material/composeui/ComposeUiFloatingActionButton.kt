/*
 * Backs the library's FloatingActionButton widget with a Material 3 Compose FloatingActionButton
 * that shows the text as its content. Both text and onClick are snapshot state, so setting them
 * recomposes the button.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal class ComposeUiFloatingActionButton :
  dev.obdezo.material.widget.FloatingActionButton<@Composable (Modifier) -> Unit> {
  private var text: String by mutableStateOf("")
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * The remembered wrapper looks up onClick at click time, so a null handler makes clicks do
   * nothing.
   */
  override val value: @Composable (Modifier) -> Unit = { modifier ->
    val onClickAction: () -> Unit = remember(this) { { onClick?.invoke() } }
    FloatingActionButton(onClick = onClickAction, modifier = modifier) { Text(text) }
  }

  override fun text(text: String) {
    this.text = text
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }
}
