/*
 * Wraps Material 3's Snackbar around one Text showing message, a snapshot-state field that starts
 * empty, so message() recomposes it. It is composed even with an empty message and has no action
 * or dismiss control.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Snackbar

/** Drawn where it is placed; the parent puts it at the bottom of the screen. */
internal class ComposeUiSnackbar : Snackbar<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var message: String by mutableStateOf("")

  override fun message(message: String) {
    this.message = message
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.Snackbar(modifier = m) {
      Text(message)
    }
  }
}
