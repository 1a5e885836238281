/*
 * Declares a toggle widget schema; checked is required, while enabled defaults to true and the
 * change callback to null.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 7)
public data class Switch(
  @Property(tag = 1) public val checked: Boolean,
  @Property(tag = 2) public val enabled: Boolean = true,
  @Property(tag = 3) public val onCheckedChange: ((Boolean) -> Unit)? = null,
)
