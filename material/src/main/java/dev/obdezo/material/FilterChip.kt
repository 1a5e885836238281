/*
 * Filter chip widget, tag 40: required label, unselected by default, optional click callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 40)
data class FilterChip(
    @Property(tag = 1) val label: String,
    @Property(tag = 2) val selected: Boolean = false,
    @Property(tag = 3) val onClick: (() -> Unit)? = null,
)
