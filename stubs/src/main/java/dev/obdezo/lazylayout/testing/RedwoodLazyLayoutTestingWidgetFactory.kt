// Stand-in for the framework's lazy-layout testing widgets (the framework is not served by any registry).
package dev.obdezo.lazylayout.testing

import dev.obdezo.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.testing.LayoutWidgetValue
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.lazylayout.widget.LazyList
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactory
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactoryOwner
import dev.obdezo.lazylayout.widget.RefreshableLazyList
import dev.obdezo.testing.WidgetValue
import dev.obdezo.ui.Margin
import dev.obdezo.widget.MutableListChildren
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/** Lazy-layout widgets that record what they are set to; each one's value is its snapshot. */
class RedwoodLazyLayoutTestingWidgetFactory : RedwoodLazyLayoutWidgetFactory<WidgetValue> {
  override fun LazyList(): LazyList<WidgetValue> = MutableLazyList()
  override fun RefreshableLazyList(): RefreshableLazyList<WidgetValue> = MutableRefreshableLazyList()
}

class LazyListValue(
  override val modifier: Modifier = Modifier,
  val isVertical: Boolean = true,
  val onViewportChanged: ((firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit)? = null,
  val itemsBefore: Int = 0,
  val itemsAfter: Int = 0,
  val width: Constraint = Constraint.Wrap,
  val height: Constraint = Constraint.Wrap,
  val margin: Margin = Margin(),
  val crossAxisAlignment: CrossAxisAlignment = CrossAxisAlignment.Start,
  val scrollItemIndex: ScrollItemIndex? = null,
  val placeholder: List<WidgetValue> = emptyList(),
  val items: List<WidgetValue> = emptyList(),
) : LayoutWidgetValue("LazyList") {
  override val properties get() = mapOf(
    "isVertical" to isVertical, "itemsBefore" to itemsBefore, "itemsAfter" to itemsAfter,
    "width" to width, "height" to height, "margin" to margin,
    "crossAxisAlignment" to crossAxisAlignment, "scrollItemIndex" to scrollItemIndex,
  )
  override val slots get() = mapOf("placeholder" to placeholder, "items" to items)

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as RedwoodLazyLayoutWidgetFactoryOwner<W>).redwoodLazyLayout.LazyList().also {
      it.modifier = modifier
      it.isVertical(isVertical)
      onViewportChanged?.let(it::onViewportChanged)
      it.itemsBefore(itemsBefore)
      it.itemsAfter(itemsAfter)
      it.width(width)
      it.height(height)
      it.margin(margin)
      it.crossAxisAlignment(crossAxisAlignment)
      scrollItemIndex?.let(it::scrollItemIndex)
      placeholder.insertInto(it.placeholder, widgetSystem)
      items.insertInto(it.items, widgetSystem)
    }
}

class RefreshableLazyListValue(
  override val modifier: Modifier = Modifier,
  val isVertical: Boolean = true,
  val onViewportChanged: ((firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit)? = null,
  val itemsBefore: Int = 0,
  val itemsAfter: Int = 0,
  val width: Constraint = Constraint.Wrap,
  val height: Constraint = Constraint.Wrap,
  val margin: Margin = Margin(),
  val crossAxisAlignment: CrossAxisAlignment = CrossAxisAlignment.Start,
  val scrollItemIndex: ScrollItemIndex? = null,
  val refreshing: Boolean = false,
  val onRefresh: (() -> Unit)? = null,
  val pullRefreshContentColor: UInt = 0xFF000000u,
  val placeholder: List<WidgetValue> = emptyList(),
  val items: List<WidgetValue> = emptyList(),
) : LayoutWidgetValue("RefreshableLazyList") {
  override val properties get() = mapOf(
    "isVertical" to isVertical, "itemsBefore" to itemsBefore, "itemsAfter" to itemsAfter,
    "width" to width, "height" to height, "margin" to margin,
    "crossAxisAlignment" to crossAxisAlignment, "scrollItemIndex" to scrollItemIndex,
    "refreshing" to refreshing, "pullRefreshContentColor" to pullRefreshContentColor,
  )
  override val slots get() = mapOf("placeholder" to placeholder, "items" to items)

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as RedwoodLazyLayoutWidgetFactoryOwner<W>).redwoodLazyLayout.RefreshableLazyList().also {
      it.modifier = modifier
      it.isVertical(isVertical)
      onViewportChanged?.let(it::onViewportChanged)
      it.itemsBefore(itemsBefore)
      it.itemsAfter(itemsAfter)
      it.width(width)
      it.height(height)
      it.margin(margin)
      it.crossAxisAlignment(crossAxisAlignment)
      scrollItemIndex?.let(it::scrollItemIndex)
      it.refreshing(refreshing)
      it.onRefresh(onRefresh)
      it.pullRefreshContentColor(pullRefreshContentColor)
      placeholder.insertInto(it.placeholder, widgetSystem)
      items.insertInto(it.items, widgetSystem)
    }
}

open class MutableLazyList : LazyList<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val placeholder = MutableListChildren<WidgetValue>()
  override val items = MutableListChildren<WidgetValue>()
  protected var isVertical = true
  protected var onViewportChanged: ((Int, Int) -> Unit)? = null
  protected var itemsBefore = 0
  protected var itemsAfter = 0
  protected var width = Constraint.Wrap
  protected var height = Constraint.Wrap
  protected var margin = Margin()
  protected var crossAxisAlignment = CrossAxisAlignment.Start
  protected var scrollItemIndex: ScrollItemIndex? = null

  override fun isVertical(isVertical: Boolean) { this.isVertical = isVertical }
  override fun onViewportChanged(onViewportChanged: (Int, Int) -> Unit) { this.onViewportChanged = onViewportChanged }
  override fun itemsBefore(itemsBefore: Int) { this.itemsBefore = itemsBefore }
  override fun itemsAfter(itemsAfter: Int) { this.itemsAfter = itemsAfter }
  override fun width(width: Constraint) { this.width = width }
  override fun height(height: Constraint) { this.height = height }
  override fun margin(margin: Margin) { this.margin = margin }
  override fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment) { this.crossAxisAlignment = crossAxisAlignment }
  override fun scrollItemIndex(scrollItemIndex: ScrollItemIndex) { this.scrollItemIndex = scrollItemIndex }

  override open val value: WidgetValue get() = LazyListValue(
    modifier, isVertical, onViewportChanged, itemsBefore, itemsAfter, width, height, margin,
    crossAxisAlignment, scrollItemIndex, placeholder.map { it.value }, items.map { it.value },
  )
}

class MutableRefreshableLazyList : MutableLazyList(), RefreshableLazyList<WidgetValue> {
  private var refreshing = false
  private var onRefresh: (() -> Unit)? = null
  private var pullRefreshContentColor = 0xFF000000u

  override fun refreshing(refreshing: Boolean) { this.refreshing = refreshing }
  override fun onRefresh(onRefresh: (() -> Unit)?) { this.onRefresh = onRefresh }
  override fun pullRefreshContentColor(pullRefreshContentColor: UInt) { this.pullRefreshContentColor = pullRefreshContentColor }

  override val value: WidgetValue get() = RefreshableLazyListValue(
    modifier, isVertical, onViewportChanged, itemsBefore, itemsAfter, width, height, margin,
    crossAxisAlignment, scrollItemIndex, refreshing, onRefresh, pullRefreshContentColor,
    placeholder.map { it.value }, items.map { it.value },
  )
}
