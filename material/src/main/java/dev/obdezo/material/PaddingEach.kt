package dev.obdezo.material

import dev.obdezo.schema.Modifier

/**
 * Per-edge padding in dp (start, top, end, bottom).
 */
@Modifier(tag = 73, scopes = [])
data class PaddingEach(
    val startDp: Int,
    val topDp: Int,
    val endDp: Int,
    val bottomDp: Int,
)
