/*
 * Outlined text field contract: text and placeholder, a nullable callback that receives the edited
 * String, a label, leading text, keyboard type, line limits, an error flag with supporting text,
 * and border colour and corner radius.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface OutlinedTextField<W> : Widget<W> {
    fun text(text: String)

    fun placeholder(placeholder: String)

    fun onValueChange(onValueChange: ((String) -> Unit)?)

    fun label(label: String)

    fun leadingText(leadingText: String)

    /** Android InputType same as EditText. */
    fun keyboardType(keyboardType: Int)

    fun singleLine(singleLine: Boolean)

    fun maxLines(maxLines: Int)

    fun isError(isError: Boolean)

    fun supportingText(supportingText: String)

    fun borderArgb(borderArgb: Int)

    fun cornerRadiusDp(cornerRadiusDp: Int)
}
