/*
 * Backs the Switch widget contract with a Material 3 Switch. Checked, enabled and the callback
 * live in Compose snapshot state read by the value lambda, so setter calls recompose it.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import dev.obdezo.material.widget.Switch

internal class ComposeUiSwitch : Switch<@Composable (Modifier) -> Unit> {

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * Until the setters run, the switch shows unchecked and enabled.
   */
  private var checked by mutableStateOf(false)

  private var enabled by mutableStateOf(true)

  private var onCheckedChange: ((checked: Boolean) -> Unit)? by mutableStateOf(null)

  override fun checked(checked: Boolean) {
    this.checked = checked
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onCheckedChange(onCheckedChange: ((checked: Boolean) -> Unit)?) {
    this.onCheckedChange = onCheckedChange
  }

  override val value: @Composable (Modifier) -> Unit = { composeModifier ->
    Switch(
      checked = checked,
      onCheckedChange = { newChecked -> onCheckedChange?.invoke(newChecked) },
      modifier = composeModifier,
      enabled = enabled,
    )
  }
}
