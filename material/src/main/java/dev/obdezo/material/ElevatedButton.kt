/*
 * Elevated button widget, tag 18: text is required; it defaults to enabled with no click callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 18)
data class ElevatedButton(
    @Property(tag = 1) val text: String,
    @Property(tag = 2) val enabled: Boolean = true,
    @Property(tag = 3) val onClick: (() -> Unit)? = null,
)
