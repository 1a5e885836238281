/*
 * Declares a tab widget schema; as a data class, two tabs holding distinct onClick lambda objects
 * compare unequal.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 34)
public data class Tab(
  @Property(tag = 1) public val text: String,
  @Property(tag = 2) public val selected: Boolean = false,
  @Property(tag = 3) public val onClick: (() -> Unit)? = null,
)
