/*
 * Extended floating action button widget, tag 46: required text, optional click callback
 * defaulting to null.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 46)
data class ExtendedFloatingActionButton(
    @Property(tag = 1) val text: String,
    @Property(tag = 2) val onClick: (() -> Unit)? = null,
)
