/*
 * Bridges the vertical lazy grid widget to Jetpack Compose. The value is a composable that renders
 * the children in a LazyVerticalGrid with a fixed column count held in Compose state.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

public class ComposeUiLazyVerticalGrid :
  dev.obdezo.material.widget.LazyVerticalGrid<@Composable (Modifier) -> Unit> {

  /**
   * Starts at 2 columns, and writes from columns() recompose the grid.
   */
  private var columns by mutableStateOf(2)

  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override fun columns(columns: Int) {
    this.columns = columns
  }

  /**
   * Counts below 1 become 1 before GridCells.Fixed, so columns(-2) gives one column.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    val composeChildren = children as ComposeWidgetChildren
    LazyVerticalGrid(
      columns = GridCells.Fixed(columns.coerceAtLeast(1)),
      modifier = m,
    ) {
      // Each child is composed lazily with an empty Modifier, not the grid's modifier m.
      items(composeChildren.widgets.size) { index ->
        composeChildren.widgets[index].value(Modifier)
      }
    }
  }
}
