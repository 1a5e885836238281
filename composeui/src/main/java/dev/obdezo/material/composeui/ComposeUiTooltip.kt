/*
 * Wraps the children in a Material 3 TooltipBox whose plain tooltip shows the current text above
 * its anchor. The text is Compose state, so calling text() after the first render updates the
 * tooltip on the next recomposition.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Tooltip
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/** Shows text in a plain tooltip while the pointer rests on the children. */
internal class ComposeUiTooltip : Tooltip<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * Starts empty, so a tooltip shown before text() is called renders an empty Text.
   */
  private var text: String by mutableStateOf("")

  override fun text(text: String) {
    this.text = text
  }

  /**
   * rememberTooltipState keeps the tooltip's state across recompositions of this lambda. The
   * Compose modifier goes on the TooltipBox, not on the inner Box.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  override val value: @Composable (Modifier) -> Unit = { m ->
    TooltipBox(
      positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
      tooltip = { PlainTooltip { Text(text) } },
      state = rememberTooltipState(),
      modifier = m,
    ) {
      // The cast holds because children is created as ComposeWidgetChildren.
      Box { (children as ComposeWidgetChildren).Render() }
    }
  }
}
