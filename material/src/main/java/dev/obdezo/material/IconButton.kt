/*
 * Widget declaration pairing an image URL with an optional click callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(12)
public data class IconButton(
  @Property(1) public val imageUrl: String,
  @Property(2) public val onClick: (() -> Unit)? = null,
)
