/*
 * Adapts the VerticalDivider widget contract to a Material 3 Compose vertical divider, which the
 * composable value draws.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.VerticalDivider

public class ComposeUiVerticalDivider : VerticalDivider<@Composable (Modifier) -> Unit> {
  /**
   * Thickness is in whole dp and defaults to 1; as snapshot state, a thickness() call made after
   * composition redraws the divider, so 3 becomes 3.dp.
   */
  private var thickness by mutableStateOf(1)

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.VerticalDivider(
      modifier = m,
      thickness = thickness.dp
    )
  }

  override fun thickness(thickness: Int) {
    this.thickness = thickness
  }
}
