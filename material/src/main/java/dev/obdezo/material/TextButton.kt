package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** Text button. Click events ride the [onClick] callback. */
@Widget(tag = 17)
public data class TextButton(
  @Property(tag = 1) public val text: String,
  @Property(tag = 2) public val enabled: Boolean = true,
  @Property(tag = 3) public val onClick: (() -> Unit)? = null,
)
