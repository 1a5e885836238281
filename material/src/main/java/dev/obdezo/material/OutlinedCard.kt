package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

/**
 * An outlined card. It takes a `@Children` content slot holding its descendants.
 */
@Widget(tag = 26)
data class OutlinedCard(
    @Children(tag = 1)
    val children: () -> Unit,
)
