/*
 * Pager widget declaration whose numbered properties carry auto-scroll, indicator color and
 * padding settings, followed by a children lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * All properties except children default to zero or false.
 */
@Widget(51)
public data class HorizontalPager(
  @Property(1) public val autoScrollMs: Int = 0,
  @Property(2) public val showIndicator: Boolean = false,
  @Property(3) public val indicatorActiveArgb: Int = 0,
  @Property(4) public val indicatorInactiveArgb: Int = 0,
  @Property(5) public val contentPaddingDp: Int = 0,
  @Children(6) public val children: () -> Unit,
)
