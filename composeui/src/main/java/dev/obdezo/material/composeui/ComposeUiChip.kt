/*
 * Holds a label and a click callback in Compose state; value reads them into an AssistChip, so
 * relabelling recomposes the chip.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Chip

/** A plain [Chip], drawn as Material 3's assist chip. */
internal class ComposeUiChip : Chip<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var label: String by mutableStateOf("")
  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override fun label(label: String) {
    this.label = label
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * The chip is always clickable because the onClick passed here is a non-null lambda; with no
   * callback set, a tap invokes nothing.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    AssistChip(
      onClick = { onClick?.invoke() },
      label = { Text(label) },
      modifier = m,
    )
  }
}
