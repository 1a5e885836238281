/*
 * Declares the LazyVerticalGrid widget schema: a columns count, defaulting to 2, plus a children
 * block.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 49)
data class LazyVerticalGrid(
    @Property(tag = 1) val columns: Int = 2,
    @Children(tag = 2) val children: () -> Unit,
)
