/*
 * Wraps the widget's children in a Material 3 Surface, and value renders them inside it using the
 * Compose modifier the caller passes.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dev.obdezo.material.widget.Surface
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

internal class ComposeUiSurface : Surface<@Composable (Modifier) -> Unit> {

  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { composeModifier ->
    Surface(modifier = composeModifier) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
