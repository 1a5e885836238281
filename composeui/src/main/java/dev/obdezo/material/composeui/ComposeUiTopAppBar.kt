/*
 * Adapts the TopAppBar widget contract to a Material 3 Compose top app bar, whose composable value
 * reads the title from snapshot state.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.TopAppBar

public class ComposeUiTopAppBar : TopAppBar<@Composable (Modifier) -> Unit> {
  /**
   * As snapshot state, a title() call made after composition recomposes the bar with the new text;
   * the title starts empty.
   */
  private var title by mutableStateOf("")

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.TopAppBar(
      title = { Text(title) },
      modifier = m
    )
  }

  override fun title(title: String) {
    this.title = title
  }
}
