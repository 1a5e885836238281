/*
 * Declares a snackbar widget, tag 37, whose message property is required.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 37)
public data class Snackbar(
  @property:Property(tag = 1) public val message: String,
)
