package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Switch<W> : Widget<W> {
    /**
     * The displayed state comes from checked(); the callback reports user toggles.
     */
    fun checked(checked: Boolean)

    fun enabled(enabled: Boolean)

    /**
     * Callback fired when user toggles the switch.
     * Null = read-only (no interaction).
     */
    fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?)
}
