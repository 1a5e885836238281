/*
 * Outlined card contract that exposes one slot of child widgets.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface OutlinedCard<W> : Widget<W> {
    val children: Widget.Children<W>
}
