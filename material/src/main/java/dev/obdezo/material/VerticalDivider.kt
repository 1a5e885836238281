/*
 * Declares a vertical divider widget whose thickness defaults to 1 when omitted.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 45) public data class VerticalDivider(@Property(tag = 1) public val thickness: Int = 1)
