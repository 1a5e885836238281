package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * An image loaded from [url]. [contentScale] selects how it is scaled; [blurDp], [fillWidth] and
 * [tintArgb] are optional effects.
 */
@Widget(13)
data class AsyncImage(
    @Property(1) val url: String,
    @Property(2) val contentScale: Int = 0,
    @Property(3) val onClick: (() -> Unit)? = null,
    @Property(4) val widthDp: Int = 0,
    @Property(5) val heightDp: Int = 0,
    /** Blur radius in dp. */
    @Property(6) val blurDp: Int = 0,
    /** Stretch to the parent's width. */
    @Property(7) val fillWidth: Boolean = false,
    /** Tint colour (ARGB). */
    @Property(8) val tintArgb: Int = 0,
)
