package dev.obdezo.material

import dev.obdezo.schema.Modifier

/**
 * Uniform padding (all sides = `allDp` dp).
 */
@Modifier(tag = 62, scopes = [])
data class Padding(val allDp: Int)
