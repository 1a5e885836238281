package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/** Radio button for single-choice selection in a group. */
interface RadioButton<W> : Widget<W> {
    /**
     * There is no group link here, so the caller must keep only one button selected.
     */
    fun selected(selected: Boolean)

    fun enabled(enabled: Boolean)

    fun onClick(onClick: (() -> Unit)?)
}
