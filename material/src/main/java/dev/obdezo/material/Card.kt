/*
 * Widget schema entry whose only member is a child-content slot.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(tag = 6)
public data class Card(
    @Children(tag = 1) val children: () -> Unit,
)
