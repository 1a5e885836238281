/*
 * Declares a chip widget schema carrying a required label and an optional click callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 42)
public data class SuggestionChip(
  @Property(tag = 1) public val label: String,
  @Property(tag = 2) public val onClick: (() -> Unit)? = null,
)
