// Stand-in for the framework's lazy-layout widgets (the framework is not served by any registry).
package dev.obdezo.lazylayout.widget

import dev.obdezo.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.ui.Margin
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetFactoryOwner

interface LazyList<W> : Widget<W> {
  val placeholder: Widget.Children<W>
  val items: Widget.Children<W>
  fun isVertical(isVertical: Boolean)
  fun onViewportChanged(onViewportChanged: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit)
  fun itemsBefore(itemsBefore: Int)
  fun itemsAfter(itemsAfter: Int)
  fun width(width: Constraint)
  fun height(height: Constraint)
  fun margin(margin: Margin)
  fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment)
  fun scrollItemIndex(scrollItemIndex: ScrollItemIndex)
}

interface RefreshableLazyList<W> : Widget<W> {
  val placeholder: Widget.Children<W>
  val items: Widget.Children<W>
  fun isVertical(isVertical: Boolean)
  fun onViewportChanged(onViewportChanged: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit)
  fun itemsBefore(itemsBefore: Int)
  fun itemsAfter(itemsAfter: Int)
  fun width(width: Constraint)
  fun height(height: Constraint)
  fun margin(margin: Margin)
  fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment)
  fun scrollItemIndex(scrollItemIndex: ScrollItemIndex)

  fun refreshing(refreshing: Boolean)
  fun onRefresh(onRefresh: (() -> Unit)?)
  fun pullRefreshContentColor(pullRefreshContentColor: UInt)
}

interface RedwoodLazyLayoutWidgetFactory<W : Any> {
  fun LazyList(): LazyList<W>
  fun RefreshableLazyList(): RefreshableLazyList<W>
}

interface RedwoodLazyLayoutWidgetFactoryOwner<W : Any> : WidgetFactoryOwner<W> {
  val redwoodLazyLayout: RedwoodLazyLayoutWidgetFactory<W>

  companion object {
    /** Lazy-layout widgets take no unscoped modifiers of their own. */
    fun <W : Any> apply(factory: RedwoodLazyLayoutWidgetFactory<W>, value: W, element: Modifier.UnscopedElement) {
    }
  }
}
