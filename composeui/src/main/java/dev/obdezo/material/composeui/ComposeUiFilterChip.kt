/*
 * Backs the library's FilterChip widget with a Material 3 Compose FilterChip. The setters write
 * snapshot state that the composable in value reads, so each setter call recomposes the chip.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal class ComposeUiFilterChip :
  dev.obdezo.material.widget.FilterChip<@Composable (Modifier) -> Unit> {
  private var label: String by mutableStateOf("")
  private var selected: Boolean by mutableStateOf(false)
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * The click wrapper is remembered per instance and reads onClick only when clicked, so replacing
   * the handler needs no new lambda, and a null handler makes clicks do nothing.
   */
  override val value: @Composable (Modifier) -> Unit = { modifier ->
    val onClickAction: () -> Unit = remember(this) { { onClick?.invoke() } }
    FilterChip(
      selected = selected,
      onClick = onClickAction,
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
