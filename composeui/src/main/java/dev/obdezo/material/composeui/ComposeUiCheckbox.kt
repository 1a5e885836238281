/*
 * Backs a Material 3 checkbox with three Compose state fields that the setters write and value
 * reads on each recomposition.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Checkbox

/** Like the switch, a tap only reports the new value; the box shows checked() until it is called again. */
internal class ComposeUiCheckbox : Checkbox<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var checked: Boolean by mutableStateOf(false)
  private var enabled: Boolean by mutableStateOf(true)
  private var onCheckedChange: ((Boolean) -> Unit)? by mutableStateOf(null)

  override fun checked(checked: Boolean) {
    this.checked = checked
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?) {
    this.onCheckedChange = onCheckedChange
  }

  /**
   * For a tap to stick, the callback has to feed the value back, as in onCheckedChange {
   * checked(it) }. With no callback set, a tap leaves the box as it was.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.Checkbox(
      checked = checked,
      onCheckedChange = { newChecked -> onCheckedChange?.invoke(newChecked) },
      modifier = m,
      enabled = enabled,
    )
  }
}
