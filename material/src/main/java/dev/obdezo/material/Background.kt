package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Fills the background with [colorArgb] (a solid color; ARGB int). */
@Modifier(60)
@Suppress("CurrentPlatformSurface")
data class Background(val colorArgb: Int)
