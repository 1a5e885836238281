package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

/** A vertically scrolling column of [children]. */
@Widget(tag = 14)
public data class ScrollableColumn(
  @Children(tag = 1) val children: () -> Unit,
)
