package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Rotates the element by `degrees`. */
@Modifier(tag = 77, scopes = [])
data class Rotate(val degrees: Int)
