/*
 * Adapts the Divider widget to a Material 3 horizontal divider whose thickness, held in snapshot
 * state and defaulting to 1, is read during composition.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.Divider

class ComposeUiDivider : Divider<@Composable (Modifier) -> Unit> {
  private var thicknessValue: Int by mutableStateOf(1)

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val value: @Composable (Modifier) -> Unit = { modifier -> HorizontalDivider(thickness = thicknessValue.dp, modifier = modifier) }

  override fun thickness(thickness: Int) {
    // The value is taken as dp, so thickness(2) recomposes value into a 2.dp line.
    thicknessValue = thickness
  }
}
