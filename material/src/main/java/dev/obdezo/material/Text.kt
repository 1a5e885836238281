package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** Plain text. */
@Widget(tag = 2)
public data class Text(
  @Property(tag = 1) public val text: String,
)
