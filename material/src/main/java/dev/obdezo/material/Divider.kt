/*
 * Divider widget schema with one integer thickness property, defaulting to 1.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 10)
public data class Divider(
    @Property(tag = 1) val thickness: Int = 1,
)
