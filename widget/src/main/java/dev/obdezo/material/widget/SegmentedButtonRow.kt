package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/** Material 3 segmented button group with label options. */
interface SegmentedButtonRow<W> : Widget<W> {
    fun options(options: List<String>)

    /**
     * Options and selection are set separately, so selectedIndex must stay within the options
     * list.
     */
    fun selectedIndex(selectedIndex: Int)

    fun onSelect(onSelect: ((Int) -> Unit)?)
}
