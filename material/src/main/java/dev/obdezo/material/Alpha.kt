package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Opacity in percent, 0 to 100. */
@Modifier(tag = 69, scopes = [])
data class Alpha(val pct: Int)
