package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Chip with a text label and an optional click callback; no
 * selected/leadingIcon state on the wire.
 */
@Widget(tag = 11)
public data class Chip(
    @Property(tag = 1) val label: String,
    @Property(tag = 2) val onClick: (() -> Unit)? = null,
)
