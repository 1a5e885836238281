package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * An outlined button with a text label, optional icon, click handler and
 * color / border / corner styling values.
 */
@Widget(tag = 16)
data class OutlinedButton(
    @Property(tag = 1)
    val text: String,

    @Property(tag = 2)
    val enabled: Boolean = true,

    @Property(tag = 3)
    val onClick: (() -> Unit)? = null,

    @Property(tag = 4)
    val iconUrl: String = "",

    @Property(tag = 5)
    val iconSizeDp: Int = 18,

    @Property(tag = 6)
    val containerArgb: Int = 0,

    @Property(tag = 7)
    val contentArgb: Int = 0,

    @Property(tag = 8)
    val borderArgb: Int = 0,

    @Property(tag = 9)
    val cornerRadiusDp: Int = 0,
)
