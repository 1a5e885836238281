/*
 * Declares a top app bar widget with one title property.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 30)
public data class TopAppBar(@Property(tag = 1) public val title: String)
