/*
 * Image widget declaration: a URL plus an optional, null-default click handler.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(3)
public data class Image(
  @Property(1) public val url: String,
  @Property(2) public val onClick: (() -> Unit)? = null,
)
