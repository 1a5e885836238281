/*
 * Adapts the SuggestionChip widget contract to a Material 3 SuggestionChip. The setters write
 * label and click handler into Compose snapshot state that the value lambda reads, so later setter
 * calls recompose the chip.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import dev.obdezo.material.widget.SuggestionChip

internal class ComposeUiSuggestionChip : SuggestionChip<@Composable (Modifier) -> Unit> {

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var label by mutableStateOf("")

  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override fun label(label: String) {
    this.label = label
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * onClick is read when the tap happens, so a null handler makes taps do nothing while the chip
   * still looks clickable.
   */
  override val value: @Composable (Modifier) -> Unit = { composeModifier ->
    SuggestionChip(
      onClick = { onClick?.invoke() },
      label = {
        Text(label)
      },
      modifier = composeModifier,
    )
  }
}
