/*
 * Dropdown menu widget, tag 48: options is required; it otherwise defaults to collapsed with no
 * select or dismiss callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 48)
data class DropdownMenu(
    @Property(tag = 1) val expanded: Boolean = false,
    @Property(tag = 2) val options: List<String>,
    @Property(tag = 3) val onSelect: ((Int) -> Unit)? = null,
    @Property(tag = 4) val onDismiss: (() -> Unit)? = null,
)
