package dev.obdezo.material.widget

import dev.obdezo.material.api.TextSpan
import dev.obdezo.widget.Widget

/** Multi-style text widget — renders a list of [TextSpan]s as a single rich text. */
interface RichText<W> : Widget<W> {
    /**
     * Spans are joined in list order into one block of text.
     */
    fun spans(spans: List<TextSpan>)

    fun fontSize(fontSize: Int)

    fun bold(bold: Boolean)

    fun align(align: Int)

    fun lineHeightSp(lineHeightSp: Int)

    fun maxLines(maxLines: Int)

    /** Default text color. Individual spans can override via [TextSpan.colorArgb]. */
    fun colorArgb(colorArgb: Int)
}
