/*
 * Adapts Material 3's RadioButton to the widget interface; setters write snapshot state read by
 * the value lambda, so each call recomposes the button. A click never flips selected itself: it
 * calls the onClick current at click time, does nothing when that is null, and the button keeps
 * showing what selected() last set.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.RadioButton

internal class ComposeUiRadioButton : RadioButton<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var selected: Boolean by mutableStateOf(false)
  private var enabled: Boolean by mutableStateOf(true)
  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override fun selected(selected: Boolean) {
    this.selected = selected
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.RadioButton(
      selected = selected,
      onClick = { onClick?.invoke() },
      modifier = m,
      enabled = enabled,
    )
  }
}
