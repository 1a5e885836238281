package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Animates size changes of the element's content. */
@Modifier(tag = 79, scopes = [])
object AnimateContentSize
