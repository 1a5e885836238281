/*
 * Wraps the children in Compose's AnimatedVisibility, driven by one state flag that the visible
 * setter writes; a change recomposes value and starts the enter or exit transition.
 */
package dev.obdezo.material.composeui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/** Fades and expands the children in when visible turns true, and out when it turns false. */
internal class ComposeUiAnimatedVisibility :
  dev.obdezo.material.widget.AnimatedVisibility<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * Starts true, so the children show from the first composition until visible(false) is called.
   */
  private var visible: Boolean by mutableStateOf(true)

  override fun visible(visible: Boolean) {
    this.visible = visible
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    AnimatedVisibility(visible = visible, modifier = m) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
