package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Modal dialog showing [children]; [onDismiss] is invoked when the user
 * dismisses it.
 */
@Widget(tag = 36)
public data class Dialog(
    @Property(tag = 1) val onDismiss: (() -> Unit)? = null,
    @Children(tag = 2) val children: () -> Unit,
)
