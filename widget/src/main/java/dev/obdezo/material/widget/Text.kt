/*
 * Minimal text widget contract whose only property is its string.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Text<W> : Widget<W> {
    fun text(text: String)
}
