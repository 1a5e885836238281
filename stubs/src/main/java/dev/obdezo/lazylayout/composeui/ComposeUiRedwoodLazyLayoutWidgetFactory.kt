// Stand-in for the framework's Compose lazy-layout widgets (the framework is not served by any registry).
package dev.obdezo.lazylayout.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.lazylayout.widget.LazyList
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactory
import dev.obdezo.lazylayout.widget.RefreshableLazyList
import dev.obdezo.ui.Margin
import dev.obdezo.widget.compose.ComposeWidgetChildren

class ComposeUiRedwoodLazyLayoutWidgetFactory : RedwoodLazyLayoutWidgetFactory<@Composable (Modifier) -> Unit> {
  override fun LazyList(): LazyList<@Composable (Modifier) -> Unit> = ComposeUiLazyList()
  override fun RefreshableLazyList(): RefreshableLazyList<@Composable (Modifier) -> Unit> = ComposeUiRefreshableLazyList()
}

private class ComposeUiLazyList : LazyList<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val placeholder = ComposeWidgetChildren()
  override val items = ComposeWidgetChildren()
  override fun isVertical(isVertical: Boolean) {}
  override fun onViewportChanged(onViewportChanged: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit) {}
  override fun itemsBefore(itemsBefore: Int) {}
  override fun itemsAfter(itemsAfter: Int) {}
  override fun width(width: Constraint) {}
  override fun height(height: Constraint) {}
  override fun margin(margin: Margin) {}
  override fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment) {}
  override fun scrollItemIndex(scrollItemIndex: ScrollItemIndex) {}
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.foundation.layout.Column(m) { items.Render() }
  }
}

private class ComposeUiRefreshableLazyList : RefreshableLazyList<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val placeholder = ComposeWidgetChildren()
  override val items = ComposeWidgetChildren()
  override fun isVertical(isVertical: Boolean) {}
  override fun onViewportChanged(onViewportChanged: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit) {}
  override fun itemsBefore(itemsBefore: Int) {}
  override fun itemsAfter(itemsAfter: Int) {}
  override fun width(width: Constraint) {}
  override fun height(height: Constraint) {}
  override fun margin(margin: Margin) {}
  override fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment) {}
  override fun scrollItemIndex(scrollItemIndex: ScrollItemIndex) {}
  override fun refreshing(refreshing: Boolean) {}
  override fun onRefresh(onRefresh: (() -> Unit)?) {}
  override fun pullRefreshContentColor(pullRefreshContentColor: UInt) {}
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.foundation.layout.Column(m) { items.Render() }
  }
}
