/*
 * Stacks its children in a Compose Column that scrolls vertically, with the given modifier applied
 * before the scroll modifier.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.ScrollableColumn
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

internal class ComposeUiScrollableColumn : ScrollableColumn<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * rememberScrollState keeps the scroll offset across recompositions of this slot.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    Column(m.verticalScroll(rememberScrollState())) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
