/*
 * Hosts the children in a Material 3 NavigationBar with no state of its own; the cast in value
 * holds because children is a val created as a ComposeWidgetChildren.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.NavigationBar
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

internal class ComposeUiNavigationBar : NavigationBar<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.NavigationBar(modifier = m) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
