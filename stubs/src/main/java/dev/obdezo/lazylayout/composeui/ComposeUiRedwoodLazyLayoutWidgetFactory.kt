// Stand-in for the framework's Compose lazy-layout widgets (the framework is not served by any registry).
package dev.obdezo.lazylayout.composeui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.composeui.container
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.lazylayout.widget.LazyList
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactory
import dev.obdezo.lazylayout.widget.RefreshableLazyList
import dev.obdezo.ui.Margin
import dev.obdezo.widget.compose.ComposeWidgetChildren
import kotlinx.coroutines.flow.filterNotNull

class ComposeUiRedwoodLazyLayoutWidgetFactory : RedwoodLazyLayoutWidgetFactory<@Composable (Modifier) -> Unit> {
  override fun LazyList(): LazyList<@Composable (Modifier) -> Unit> = ComposeUiLazyList()
  override fun RefreshableLazyList(): RefreshableLazyList<@Composable (Modifier) -> Unit> = ComposeUiRefreshableLazyList()
}

/** What LazyList and RefreshableLazyList share: the list itself. */
private abstract class ComposeUiLazyListBase {
  var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  val placeholder = ComposeWidgetChildren()
  val items = ComposeWidgetChildren()
  private var isVertical by mutableStateOf(true)
  private var onViewportChanged: ((Int, Int) -> Unit)? by mutableStateOf(null)
  private var itemsBefore by mutableStateOf(0)
  private var itemsAfter by mutableStateOf(0)
  private var width by mutableStateOf(Constraint.Wrap)
  private var height by mutableStateOf(Constraint.Wrap)
  private var margin by mutableStateOf(Margin())
  private var crossAxisAlignment by mutableStateOf(CrossAxisAlignment.Start)
  private var scrollItemIndex: ScrollItemIndex? by mutableStateOf(null)

  fun isVertical(isVertical: Boolean) {
    this.isVertical = isVertical
  }

  fun onViewportChanged(onViewportChanged: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit) {
    this.onViewportChanged = onViewportChanged
  }

  fun itemsBefore(itemsBefore: Int) {
    this.itemsBefore = itemsBefore
  }

  fun itemsAfter(itemsAfter: Int) {
    this.itemsAfter = itemsAfter
  }

  fun width(width: Constraint) {
    this.width = width
  }

  fun height(height: Constraint) {
    this.height = height
  }

  fun margin(margin: Margin) {
    this.margin = margin
  }

  fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment) {
    this.crossAxisAlignment = crossAxisAlignment
  }

  fun scrollItemIndex(scrollItemIndex: ScrollItemIndex) {
    this.scrollItemIndex = scrollItemIndex
  }

  /** The list's own sizing around [modifier]; without [margin] it is its sizing inside a wrapper. */
  protected fun sized(modifier: Modifier, margin: Margin = this.margin) = Modifier.container(modifier, margin, width, height)

  /** [itemsBefore] placeholders, the items, then [itemsAfter] placeholders; indices count all three. */
  @Composable
  protected fun List(m: Modifier) {
    val state = rememberLazyListState()
    LaunchedEffect(state) {
      snapshotFlow { state.layoutInfo.visibleItemsInfo.takeIf { it.isNotEmpty() }?.let { it.first().index to it.last().index } }
        .filterNotNull()
        .collect { (first, last) -> onViewportChanged?.invoke(first, last) }
    }
    LaunchedEffect(scrollItemIndex) {
      scrollItemIndex?.let { state.scrollToItem(it.index) }
    }
    // Stretch fills the cross axis; the other alignments go to the list.
    val stretch = crossAxisAlignment == CrossAxisAlignment.Stretch
    val bias = if (crossAxisAlignment == CrossAxisAlignment.Center) 0f else if (crossAxisAlignment == CrossAxisAlignment.End) 1f else -1f
    val fill = when {
      !stretch -> Modifier
      isVertical -> Modifier.fillMaxWidth()
      else -> Modifier.fillMaxHeight()
    }
    val content: LazyListScope.() -> Unit = {
      items(itemsBefore) { index -> Placeholder(index, fill) }
      items(items.widgets) { child -> items.Render(child) { fill } }
      items(itemsAfter) { index -> Placeholder(index, fill) }
    }
    if (isVertical) {
      LazyColumn(m, state, horizontalAlignment = BiasAlignment.Horizontal(bias), content = content)
    } else {
      LazyRow(m, state, verticalAlignment = BiasAlignment.Vertical(bias), content = content)
    }
  }

  /** The placeholder widgets, taken in turn, stand for the items not loaded yet. */
  @Composable
  private fun Placeholder(index: Int, fill: Modifier) {
    val pool = placeholder.widgets
    if (pool.isNotEmpty()) placeholder.Render(pool[index % pool.size]) { fill }
  }
}

private class ComposeUiLazyList : ComposeUiLazyListBase(), LazyList<@Composable (Modifier) -> Unit> {
  override val value: @Composable (Modifier) -> Unit = { m -> List(sized(m)) }
}

private class ComposeUiRefreshableLazyList : ComposeUiLazyListBase(), RefreshableLazyList<@Composable (Modifier) -> Unit> {
  private var refreshing by mutableStateOf(false)
  private var onRefresh: (() -> Unit)? by mutableStateOf(null)
  private var pullRefreshContentColor by mutableStateOf(0xFF000000u)

  override fun refreshing(refreshing: Boolean) {
    this.refreshing = refreshing
  }

  override fun onRefresh(onRefresh: (() -> Unit)?) {
    this.onRefresh = onRefresh
  }

  override fun pullRefreshContentColor(pullRefreshContentColor: UInt) {
    this.pullRefreshContentColor = pullRefreshContentColor
  }

  /** Pulling is enabled only while an onRefresh is set; the callback is read when the pull ends. */
  @OptIn(ExperimentalMaterial3Api::class)
  override val value: @Composable (Modifier) -> Unit = { m ->
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
      isRefreshing = refreshing,
      onRefresh = { onRefresh?.invoke() },
      modifier = sized(m),
      state = state,
      enabled = onRefresh != null,
      indicator = {
        PullToRefreshDefaults.Indicator(
          state = state,
          isRefreshing = refreshing,
          modifier = Modifier.align(Alignment.TopCenter),
          color = Color(pullRefreshContentColor.toInt()),
        )
      },
    ) {
      List(sized(Modifier, Margin()))
    }
  }
}
