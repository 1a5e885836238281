/*
 * Tab container contract: a selected index plus a slot holding the tabs.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface TabRow<W> : Widget<W> {
    fun selectedIndex(selectedIndex: Int)

    val tabs: Widget.Children<W>
}
