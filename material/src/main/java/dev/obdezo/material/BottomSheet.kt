package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * A bottom sheet. [visible] controls whether it is shown and [onDismiss] is called when it is dismissed.
 * [children] is the sheet's content, padded by [contentPaddingDp].
 */
@Widget(15)
data class BottomSheet(
    @Property(1) val visible: Boolean,
    @Property(2) val onDismiss: (() -> Unit)? = null,
    @Property(3) val contentPaddingDp: Int = 0,
    @Children(4) val children: () -> Unit,
)
