package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Blurs the layer's content. `radiusDp` is the blur radius. */
@Modifier(68)
@Suppress("CurrentPlatformSurface")
data class Blur(val radiusDp: Int)
