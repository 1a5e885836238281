package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** A row of segmented buttons, one per option; [onSelect] receives the chosen index. */
@Widget(tag = 47)
public data class SegmentedButtonRow(
  @Property(tag = 1) public val options: List<String>,
  @Property(tag = 2) public val selectedIndex: Int = 0,
  @Property(tag = 3) public val onSelect: ((Int) -> Unit)? = null,
)
