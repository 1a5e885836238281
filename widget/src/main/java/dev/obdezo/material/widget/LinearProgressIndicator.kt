package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/**
 * Zero is a valid empty bar; only -1 means indeterminate.
 */
interface LinearProgressIndicator<W> : Widget<W> {
    /**
     * Progress value in 0..1 range. `-1` indicates indeterminate progress.
     */
    fun progress(progress: Float)
}
