package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/**
 * Text color is colorRole when set, else colorArgb when non-zero, else the theme color. Weight 0
 * falls back to bold, so weight 600 with bold false still renders at 600.
 */
interface StyledText<W> : Widget<W> {
    fun text(text: String)

    /** Font size in sp. 0 = sdk default (usually 14sp). */
    fun fontSize(fontSize: Int)

    /** false = regular, true = bold */
    fun bold(bold: Boolean)

    /** 0 = don't override theme color; any other value is ARGB. */
    fun colorArgb(colorArgb: Int)

    /** Text alignment: 0 = start, 1 = center, 2 = end */
    fun align(align: Int)

    /** Max lines. 0 = unlimited. */
    fun maxLines(maxLines: Int)

    /** Overflow: 0=Clip, 1=Ellipsis, 2=Visible */
    fun overflow(overflow: Int)

    /** Line height in sp. 0 = default. */
    fun lineHeightSp(lineHeightSp: Int)

    /** Letter spacing in em × 100 (e.g. 50 = 0.5em). 0 = default. */
    fun letterSpacingX100(letterSpacingX100: Int)

    /** false = upright, true = italic */
    fun italic(italic: Boolean)

    /** false = no underline, true = underline */
    fun underline(underline: Boolean)

    /** false = no strikethrough, true = strikethrough */
    fun strikethrough(strikethrough: Boolean)

    /** Font weight value: 100–900. 0 = use boolean bold. */
    fun weight(weight: Int)

    /** Semantic color role from theme: Primary, Secondary, Tertiary, Error, Outline, OnSurface, OnSurfaceVariant, InverseOnSurface. Overrides colorArgb if set. */
    fun colorRole(colorRole: Int)
}
