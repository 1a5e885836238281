/*
 * Groups the material, layout and lazy-layout widget factories into one WidgetSystem, and adds a
 * helper that lists a widget's direct children. allChildren matches a widget against the known
 * container types and returns the widgets held in its child slots. Where a type has two slots, it
 * joins them in a fixed order. Any other type gives an empty list. apply passes each modifier
 * element to the three factory owners in turn: material first, then layout, then lazy layout.
 */
package dev.obdezo.material.widget

import dev.obdezo.Modifier
import dev.obdezo.layout.widget.Box
import dev.obdezo.layout.widget.Column
import dev.obdezo.layout.widget.RedwoodLayoutWidgetFactory
import dev.obdezo.layout.widget.RedwoodLayoutWidgetFactoryOwner
import dev.obdezo.layout.widget.Row
import dev.obdezo.lazylayout.widget.LazyList
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactory
import dev.obdezo.lazylayout.widget.RedwoodLazyLayoutWidgetFactoryOwner
import dev.obdezo.lazylayout.widget.RefreshableLazyList
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class ObdezoMaterialWidgetSystem<W : Any>(
    override val obdezoMaterial: ObdezoMaterialWidgetFactory<W>,
    override val redwoodLayout: RedwoodLayoutWidgetFactory<W>,
    override val redwoodLazyLayout: RedwoodLazyLayoutWidgetFactory<W>,
) :
    WidgetSystem<W>,
    ObdezoMaterialWidgetFactoryOwner<W>,
    RedwoodLayoutWidgetFactoryOwner<W>,
    RedwoodLazyLayoutWidgetFactoryOwner<W> {
    companion object {
        /**
         * Returns only direct children, so a caller that walks the whole tree must recurse. The
         * first matching branch wins. A widget that implements both Card and Column therefore
         * reports only Card's children.
         */
        fun <W : Any> allChildren(widget: Widget<W>): List<Widget<W>> =
            when (widget) {
                is Card -> widget.children.widgets
                is ScrollableColumn -> widget.children.widgets
                is BottomSheet -> widget.children.widgets
                is Surface -> widget.children.widgets
                is ElevatedCard -> widget.children.widgets
                is OutlinedCard -> widget.children.widgets
                is FlowRow -> widget.children.widgets
                is FlowColumn -> widget.children.widgets
                is Scaffold -> buildList {
                    // Top bar widgets come before content widgets. With one top bar widget and
                    // three content widgets, the list has four entries, and the top bar widget is
                    // at index 0.
                    addAll(widget.topBar.widgets)
                    addAll(widget.content.widgets)
                }
                is BottomAppBar -> widget.children.widgets
                is NavigationBar -> widget.children.widgets
                is TabRow -> widget.tabs.widgets
                is Dialog -> widget.children.widgets
                is NavigationRail -> widget.children.widgets
                is LazyVerticalGrid -> widget.children.widgets
                is LazyHorizontalGrid -> widget.children.widgets
                is HorizontalPager -> widget.children.widgets
                is VerticalPager -> widget.children.widgets
                is Tooltip -> widget.children.widgets
                is StyledBox -> widget.children.widgets
                is AnimatedVisibility -> widget.children.widgets
                is Theme -> widget.content.widgets
                is Clickable -> widget.content.widgets
                is AnimatedBorder -> widget.children.widgets
                is Box -> widget.children.widgets
                is Column -> widget.children.widgets
                is Row -> widget.children.widgets
                is LazyList -> buildList {
                    // Placeholder widgets come before items in the combined list. The
                    // RefreshableLazyList branch below uses the same order.
                    addAll(widget.placeholder.widgets)
                    addAll(widget.items.widgets)
                }
                is RefreshableLazyList -> buildList {
                    addAll(widget.placeholder.widgets)
                    addAll(widget.items.widgets)
                }
                else -> emptyList()
            }
    }

    /**
     * Every element is passed to all three owners in this order, with no early exit.
     */
    override fun apply(value: W, element: Modifier.UnscopedElement) {
        ObdezoMaterialWidgetFactoryOwner
            .apply(obdezoMaterial, value, element)
        RedwoodLayoutWidgetFactoryOwner
            .apply(redwoodLayout, value, element)
        RedwoodLazyLayoutWidgetFactoryOwner
            .apply(redwoodLazyLayout, value, element)
    }
}
