package dev.obdezo.material

import dev.obdezo.schema.Modifier

/**
 * Make the element fill the parent's full height.
 */
@Modifier(tag = 75, scopes = [])
object FillMaxHeight
