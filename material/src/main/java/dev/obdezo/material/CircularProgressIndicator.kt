package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Circular progress indicator. [progress] in 0..1 renders determinate;
 * negative renders an indeterminate spinning indicator.
 */
@Widget(tag = 38)
public data class CircularProgressIndicator(
    @Property(tag = 1) val progress: Float = -1f,
)
