package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Per-corner radii in dp: top-start, top-end, bottom-end, bottom-start (LTR). */
@Modifier(tag = 72, scopes = [])
public data class CornerRadiusEach(
    public val topStartDp: Int,
    public val topEndDp: Int,
    public val bottomEndDp: Int,
    public val bottomStartDp: Int,
)
