/*
 * Adapts the Clickable widget to Compose: value renders the content children inside a Box whose
 * modifier gains click handling only while a callback is set. onClick writes that callback to
 * snapshot state, so the next composition picks it up, and null removes click handling entirely.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Clickable
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

class ComposeUiClickable : Clickable<@Composable (Modifier) -> Unit> {
  private var onClickCallback: (() -> Unit)? by mutableStateOf(null)
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val content: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override val value: @Composable (Modifier) -> Unit = { m ->
    val clickModifier =
      onClickCallback?.let { cb ->
        val onClickAction = remember(cb) { { cb() } }
        m.clickable(onClick = onClickAction)
      } ?: m
    Box(clickModifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
      (content as ComposeWidgetChildren).Render()
    }
  }

  override fun onClick(onClick: (() -> Unit)?) {
    onClickCallback = onClick
  }
}
