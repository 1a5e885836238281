/*
 * Single tab contract: text, a selected flag and a nullable click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Tab<W> : Widget<W> {
    fun text(text: String)

    fun selected(selected: Boolean)

    fun onClick(onClick: (() -> Unit)?)
}
