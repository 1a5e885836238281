/*
 * Declares the NavigationBar widget schema, whose only member is a children block under tag 1.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(tag = 32)
data class NavigationBar(
    @Children(tag = 1) val children: () -> Unit,
)
