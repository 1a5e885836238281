package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/**
 * Shimmer loading placeholder — a gray rectangle with animation.
 * Replace with real content once data loads.
 */
interface Shimmer<W> : Widget<W> {
    /**
     * Sizes are in dp. It has no children, so it is swapped out whole once data arrives.
     */
    fun widthDp(widthDp: Int)

    fun heightDp(heightDp: Int)

    fun cornerRadiusDp(cornerRadiusDp: Int)
}
