package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Marks the node for reuse. */
@Modifier(tag = -4_543_827, scopes = [])
object Reuse
