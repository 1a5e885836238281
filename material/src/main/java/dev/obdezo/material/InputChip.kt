package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** Input chip with selected state. */
@Widget(41)
public data class InputChip(
  @Property(1) public val label: String,
  @Property(2) public val selected: Boolean = false,
  @Property(3) public val onClick: (() -> Unit)? = null,
)
