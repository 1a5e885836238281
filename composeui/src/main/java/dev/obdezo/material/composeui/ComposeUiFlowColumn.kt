/*
 * Backs the library's FlowColumn widget with a Compose FlowColumn, which wraps children into
 * another column when space runs out.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

internal class ComposeUiFlowColumn :
  dev.obdezo.material.widget.FlowColumn<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * The cast cannot fail, since children is always a ComposeWidgetChildren.
   */
  override val value: @Composable (Modifier) -> Unit = { modifier ->
    FlowColumn(modifier = modifier) { (children as ComposeWidgetChildren).Render() }
  }
}
