/*
 * Filled tonal button widget, tag 19: required text, enabled by default, optional click callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 19)
data class FilledTonalButton(
    @Property(tag = 1) val text: String,
    @Property(tag = 2) val enabled: Boolean = true,
    @Property(tag = 3) val onClick: (() -> Unit)? = null,
)
