/*
 * Adapts the TabRow widget interface to a Material 3 TabRow whose content is the tabs added to the
 * children collection. The selected index is snapshot state starting at 0, so selectedIndex calls
 * recompose the row.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dev.obdezo.Modifier
import dev.obdezo.material.widget.TabRow
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

class ComposeUiTabRow : TabRow<@Composable (androidx.compose.ui.Modifier) -> Unit> {

  private var selectedIndex: Int by mutableStateOf(0)

  override val tabs: Widget.Children<@Composable (androidx.compose.ui.Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: Modifier = Modifier
  override val value: @Composable (androidx.compose.ui.Modifier) -> Unit = { m ->
    TabRow(selectedTabIndex = selectedIndex, modifier = m) {
      (tabs as ComposeWidgetChildren).Render()
    }
  }

  override fun selectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }
}
