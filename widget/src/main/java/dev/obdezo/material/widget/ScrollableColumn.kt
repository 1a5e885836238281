package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/**
 * Vertically scrollable container. Like a column wrapped in a scroll view.
 */
interface ScrollableColumn<W> : Widget<W> {
    /**
     * Scrolled content; allChildren returns this slot when walking the tree.
     */
    val children: Widget.Children<W>
}
