/*
 * Switches between Material 3's indeterminate and determinate circular indicators, based on one
 * progress state field.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.CircularProgressIndicator

internal class ComposeUiCircularProgressIndicator : CircularProgressIndicator<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  // A negative value shows the indeterminate spinner; 0..1 is the filled fraction.
  private var progress: Float by mutableStateOf(-1f)

  override fun progress(progress: Float) {
    this.progress = progress
  }

  /**
   * The sign test picks which composable runs, so a change from -1 to 0 swaps indicators. The
   * determinate form gets a lambda that reads progress as given, with no clamping here.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    if (progress < 0f) {
      androidx.compose.material3.CircularProgressIndicator(modifier = m)
    } else {
      androidx.compose.material3.CircularProgressIndicator(progress = { progress }, modifier = m)
    }
  }
}
