/*
 * Adapts the VerticalPager widget contract to a Compose foundation vertical pager whose pages are
 * the composables of its child widgets. Children are held in a ComposeWidgetChildren, and value
 * casts back to that type to reach its widgets list, rendering page n by invoking the nth child's
 * value.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.pager.VerticalPager as FoundationVerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.VerticalPager
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

public class ComposeUiVerticalPager : VerticalPager<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()

  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  override val value: @Composable (Modifier) -> Unit = { m ->
    val composeChildren = children as ComposeWidgetChildren
    // The page count is read on demand so that added or removed children are picked up.
    val pageCount = remember(composeChildren) {
      { composeChildren.widgets.size }
    }
    val state = rememberPagerState(pageCount = pageCount)
    FoundationVerticalPager(
      state = state,
      modifier = m
    ) { page ->
      if (page < composeChildren.widgets.size) {
        // Each child gets a fresh empty Modifier, not the pager's modifier.
        composeChildren.widgets[page].value(Modifier)
      }
    }
  }
}
