/*
 * Adapts the ElevatedCard widget to Jetpack Compose: value draws a Material 3 elevated card with
 * the given Compose Modifier and renders the children inside it.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.ElevatedCard
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

class ComposeUiElevatedCard : ElevatedCard<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.ElevatedCard(modifier = m) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
