/*
 * Floating action button widget, tag 20: text and click callback are both optional.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 20)
data class FloatingActionButton(
    @Property(tag = 1) val text: String = "",
    @Property(tag = 2) val onClick: (() -> Unit)? = null,
)
