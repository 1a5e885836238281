package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Wrapping node: renders [content] and reports clicks on it to [onClick].
 */
@Widget(tag = 58)
public data class Clickable(
    @Property(tag = 1) val onClick: (() -> Unit)? = null,
    @Children(tag = 2) val content: () -> Unit,
)
