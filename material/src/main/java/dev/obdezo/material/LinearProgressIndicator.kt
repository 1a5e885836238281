/*
 * Declares the LinearProgressIndicator widget schema, whose only property is a Float progress that
 * defaults to -1f.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 39)
data class LinearProgressIndicator(
    @Property(tag = 1) val progress: Float = -1f,
)
