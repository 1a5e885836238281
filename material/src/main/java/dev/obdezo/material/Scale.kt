package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Scales the element, 100 being its own size. */
@Modifier(tag = 78, scopes = [])
data class Scale(val percent: Int)
