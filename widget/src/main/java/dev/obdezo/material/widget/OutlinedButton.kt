/*
 * Outlined button contract: text, an enabled flag, a nullable click callback, an icon given by URL
 * with a dp size, ARGB container, content and border colours, and a corner radius.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/** Secondary action button: outlined style. */
interface OutlinedButton<W> : Widget<W> {
    fun text(text: String)

    fun enabled(enabled: Boolean)

    fun onClick(onClick: (() -> Unit)?)

    fun iconUrl(iconUrl: String)

    fun iconSizeDp(iconSizeDp: Int)

    fun containerArgb(containerArgb: Int)

    fun contentArgb(contentArgb: Int)

    fun borderArgb(borderArgb: Int)

    fun cornerRadiusDp(cornerRadiusDp: Int)
}
