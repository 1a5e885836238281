/*
 * Checkbox widget schema: checked state, enabled flag and optional change callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Only checked is required; enabled defaults to true.
 */
@Widget(tag = 8)
public data class Checkbox(
    @Property(tag = 1) val checked: Boolean,
    @Property(tag = 2) val enabled: Boolean = true,
    @Property(tag = 3) val onCheckedChange: ((Boolean) -> Unit)? = null,
)
