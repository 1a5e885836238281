package dev.obdezo.material

import dev.obdezo.schema.Modifier

/**
 * Make the element fill the parent's full width.
 */
@Modifier(tag = 66, scopes = [])
object FillWidth
