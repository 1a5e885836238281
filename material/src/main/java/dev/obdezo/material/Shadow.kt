package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** A shadow at `elevationDp` dp elevation. */
@Modifier(tag = 64, scopes = [])
data class Shadow(val elevationDp: Int)
