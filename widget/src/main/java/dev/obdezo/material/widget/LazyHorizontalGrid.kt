/*
 * Widget contract for a horizontal grid: a row count and a child slot.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface LazyHorizontalGrid<W> : Widget<W> {
    fun rows(rows: Int)

    val children: Widget.Children<W>
}
