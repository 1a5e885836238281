package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Slider

/**
 * A [Slider] over Material 3's default range 0..1. A drag only reports the new position through
 * onValueChange; the thumb shows position() until it is called again.
 */
internal class ComposeUiSlider : Slider<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var position: Float by mutableStateOf(0f)
  private var enabled: Boolean by mutableStateOf(true)
  private var onValueChange: ((Float) -> Unit)? by mutableStateOf(null)

  override fun position(position: Float) {
    this.position = position
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onValueChange(onValueChange: ((Float) -> Unit)?) {
    this.onValueChange = onValueChange
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.Slider(
      value = position,
      onValueChange = { newPosition -> onValueChange?.invoke(newPosition) },
      modifier = m,
      enabled = enabled,
    )
  }
}
