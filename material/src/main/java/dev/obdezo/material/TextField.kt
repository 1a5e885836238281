package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** Text field with an optional placeholder. */
@Widget(tag = 9)
public data class TextField(
  @Property(tag = 1) public val text: String,
  @Property(tag = 2) public val placeholder: String = "",
  @Property(tag = 3) public val onValueChange: ((String) -> Unit)? = null,
)
