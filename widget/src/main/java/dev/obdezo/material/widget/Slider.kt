package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/** Material 3 slider for selecting a value within a range. */
interface Slider<W> : Widget<W> {
    /**
     * There is no range setter here, so position carries no min or max of its own.
     */
    fun position(position: Float)

    fun enabled(enabled: Boolean)

    fun onValueChange(onValueChange: ((Float) -> Unit)?)
}
