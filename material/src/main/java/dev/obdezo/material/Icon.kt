package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** Icon identified by name. */
@Widget(61)
public data class Icon(
  @Property(1) public val name: String,
  @Property(2) public val sizeDp: Int = 24,
  @Property(3) public val tintArgb: Int = 0,
  @Property(4) public val contentDescription: String = "",
)
