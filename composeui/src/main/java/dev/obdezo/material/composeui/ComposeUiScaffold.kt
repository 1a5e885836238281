/*
 * Wraps Material 3's Scaffold. The given modifier sizes the scaffold itself, the topBar children
 * render in a Column in the bar slot, and the content children render in a Box.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Scaffold
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/** The topBar slot's widgets stack in a column above the content, which is inset by the bar. */
internal class ComposeUiScaffold : Scaffold<@Composable (Modifier) -> Unit> {
  override val topBar: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override val content: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * The content Box uses a fresh Modifier padded by the scaffold's inner padding. That padding
   * accounts for the top bar's height, so content starts below the bar rather than under it.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.Scaffold(
      modifier = m,
      topBar = { Column { (topBar as ComposeWidgetChildren).Render() } },
    ) { innerPadding ->
      Box(Modifier.padding(innerPadding)) {
        (content as ComposeWidgetChildren).Render()
      }
    }
  }
}
