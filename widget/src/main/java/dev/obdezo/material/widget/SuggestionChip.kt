/*
 * Chip contract with a text label and a nullable click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface SuggestionChip<W> : Widget<W> {
    fun label(label: String)

    fun onClick(onClick: (() -> Unit)?)
}
