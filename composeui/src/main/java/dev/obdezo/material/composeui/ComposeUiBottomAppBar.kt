/*
 * Wraps Material 3's BottomAppBar as a widget whose value is a composable that takes a Compose
 * Modifier and renders the widget's children inside the bar.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.Modifier as ObdezoModifier
import dev.obdezo.material.widget.BottomAppBar
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

internal class ComposeUiBottomAppBar : BottomAppBar<@Composable ((Modifier) -> Unit)> {

  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: ObdezoModifier = ObdezoModifier

  /**
   * The cast to ComposeWidgetChildren always holds because children is a val initialized to one
   * above.
   */
  override val value: @Composable ((Modifier) -> Unit) = { modifier: Modifier ->
    androidx.compose.material3.BottomAppBar(modifier) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
