package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Strokes the layer with a ([widthDp]) [colorArgb] border (ARGB int). */
@Modifier(63)
@Suppress("CurrentPlatformSurface")
data class Border(val widthDp: Int, val colorArgb: Int)
