/*
 * Lays the children out in a Compose FlowRow, which wraps them onto new lines when a row is full.
 * It holds no state of its own, and the cast in value holds because children is a val created as a
 * ComposeWidgetChildren.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

internal class ComposeUiFlowRow :
  dev.obdezo.material.widget.FlowRow<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { modifier ->
    FlowRow(modifier = modifier) { (children as ComposeWidgetChildren).Render() }
  }
}
