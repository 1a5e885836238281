/*
 * Adapts the Tab widget interface to a Material 3 Compose tab. Setters write into snapshot state,
 * and the value lambda reads that state during composition, so later setter calls recompose the
 * tab without rebuilding the lambda.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dev.obdezo.Modifier
import dev.obdezo.material.widget.Tab

class ComposeUiTab : Tab<@Composable (androidx.compose.ui.Modifier) -> Unit> {

  private var text: String by mutableStateOf("")
  private var selected: Boolean by mutableStateOf(false)
  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override var modifier: Modifier = Modifier
  override val value: @Composable (androidx.compose.ui.Modifier) -> Unit = { m ->
    Tab(selected = selected, onClick = { onClick?.invoke() }, modifier = m, text = {
      Text(text)
    })
  }

  override fun text(text: String) {
    this.text = text
  }

  override fun selected(selected: Boolean) {
    this.selected = selected
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }
}
