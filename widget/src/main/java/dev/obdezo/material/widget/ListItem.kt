package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/** Standard Material 3 list row with headline, optional supporting text, and leading icon. */
interface ListItem<W> : Widget<W> {
    /**
     * Unlike the other text setters here, headline has no stated empty-means-absent rule.
     */
    fun headline(headline: String)

    /** Secondary line of text below headline. Empty = no supporting text. */
    fun supporting(supporting: String)

    /** Overline text above headline. Empty = no overline. */
    fun overline(overline: String)

    /** Material icon name for leading avatar. Empty = no icon. */
    fun leadingIcon(leadingIcon: String)

    /** Material icon name for trailing element. Empty = no trailing icon. */
    fun trailingIcon(trailingIcon: String)

    fun onClick(onClick: (() -> Unit)?)
}
