/*
 * Adapts the Text widget interface to a Material 2 Compose Text, keeping the string in snapshot
 * state so text calls recompose it.
 */
package dev.obdezo.material.composeui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dev.obdezo.Modifier
import dev.obdezo.material.widget.Text

class ComposeUiText : Text<@Composable (androidx.compose.ui.Modifier) -> Unit> {

  private var text: String by mutableStateOf("")

  override var modifier: Modifier = Modifier
  override val value: @Composable (androidx.compose.ui.Modifier) -> Unit = { modifier ->
    Text(
      text = text,
      modifier = modifier,
      color = MaterialTheme.colors.onBackground,
    )
  }

  override fun text(text: String) {
    this.text = text
  }
}
