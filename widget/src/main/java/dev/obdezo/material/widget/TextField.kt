/*
 * Text entry contract: current text, a placeholder, and a nullable callback that receives the
 * edited String.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface TextField<W> : Widget<W> {
    fun text(text: String)

    fun placeholder(placeholder: String)

    fun onValueChange(onValueChange: ((String) -> Unit)?)
}
