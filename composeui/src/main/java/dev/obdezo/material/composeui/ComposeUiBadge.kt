/*
 * Adapts the Badge widget to Compose Material3: text() stores a string, and the value lambda reads
 * it each time it composes, drawing an empty badge when the string is empty and a badge holding a
 * Text otherwise.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.Modifier as ObdezoModifier
import dev.obdezo.material.widget.Badge

internal class ComposeUiBadge : Badge<@Composable ((Modifier) -> Unit)> {

  /**
   * Compose state, so a text() call recomposes value without replacing the lambda.
   */
  private var text by mutableStateOf("")

  override var modifier: ObdezoModifier = ObdezoModifier

  override val value: @Composable ((Modifier) -> Unit) = { modifier: Modifier ->
    if (text.isEmpty()) {
      androidx.compose.material3.Badge(modifier)
    } else {
      androidx.compose.material3.Badge(modifier) {
        Text(text = text)
      }
    }
  }

  override fun text(text: String) {
    this.text = text
  }
}
