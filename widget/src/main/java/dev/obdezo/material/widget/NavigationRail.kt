/*
 * Navigation rail contract that exposes one slot of child widgets.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface NavigationRail<W> : Widget<W> {
    val children: Widget.Children<W>
}
