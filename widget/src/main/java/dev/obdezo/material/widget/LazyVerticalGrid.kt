/*
 * Widget contract for a vertical grid: a column count and a child slot.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface LazyVerticalGrid<W> : Widget<W> {
    fun columns(columns: Int)

    val children: Widget.Children<W>
}
