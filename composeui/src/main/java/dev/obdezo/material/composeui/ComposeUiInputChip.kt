/*
 * Drives a Material 3 InputChip from three Compose state fields; the setters write them and value
 * reads them on each recomposition.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal class ComposeUiInputChip :
  dev.obdezo.material.widget.InputChip<@Composable (Modifier) -> Unit> {
  private var label: String by mutableStateOf("")
  /**
   * Selection is only what selected() last set: a click calls onClick but never toggles this, so
   * the host must call selected() to change the look.
   */
  private var selected: Boolean by mutableStateOf(false)
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { modifier ->
    InputChip(
      selected = selected,
      onClick = { onClick?.invoke() },
      label = { Text(label) },
      modifier = modifier,
    )
  }

  override fun label(label: String) {
    this.label = label
  }

  override fun selected(selected: Boolean) {
    this.selected = selected
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }
}
