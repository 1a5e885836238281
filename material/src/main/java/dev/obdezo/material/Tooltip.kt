/*
 * Declares a tooltip widget that pairs a text property with a children content lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 53)
public data class Tooltip(
  @Property(tag = 1) public val text: String,
  @Children(tag = 2) public val children: () -> Unit,
)
