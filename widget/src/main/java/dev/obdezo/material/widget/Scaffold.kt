/*
 * Two-slot layout contract with separate top bar and content children.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Scaffold<W> : Widget<W> {
    val topBar: Widget.Children<W>

    val content: Widget.Children<W>
}
