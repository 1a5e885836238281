/*
 * Declares an immutable widget description whose integer size properties all have defaults, so a
 * bare Shimmer() is valid.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Width defaults to 0, height to 16 and corner radius to 8.
 */
@Widget(tag = 55)
public data class Shimmer(
  @property:Property(tag = 1) public val widthDp: Int = 0,
  @property:Property(tag = 2) public val heightDp: Int = 16,
  @property:Property(tag = 3) public val cornerRadiusDp: Int = 8,
)
