/*
 * Container contract that exposes a single slot of child widgets.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Surface<W> : Widget<W> {
    val children: Widget.Children<W>
}
