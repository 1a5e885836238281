package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Keeps width / height at `ratio`. */
@Modifier(tag = 74, scopes = [])
data class AspectRatio(val ratio: Float)
