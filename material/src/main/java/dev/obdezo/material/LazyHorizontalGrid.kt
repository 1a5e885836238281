/*
 * Declares the LazyHorizontalGrid widget schema: a rows count, defaulting to 2, plus a children
 * block.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 50)
data class LazyHorizontalGrid(
    @Property(tag = 1) val rows: Int = 2,
    @Children(tag = 2) val children: () -> Unit,
)
