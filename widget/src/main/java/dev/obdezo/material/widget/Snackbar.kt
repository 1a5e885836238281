package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/** Snackbar notification. Appears at the bottom of the screen. */
interface Snackbar<W> : Widget<W> {
    /**
     * Only the message can be set; there are no action or duration setters.
     */
    fun message(message: String)
}
