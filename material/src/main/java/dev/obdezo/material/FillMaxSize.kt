package dev.obdezo.material

import dev.obdezo.schema.Modifier

/**
 * Make the element fill the parent's full size.
 */
@Modifier(tag = 76, scopes = [])
object FillMaxSize
