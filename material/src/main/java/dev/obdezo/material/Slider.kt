/*
 * Declares a slider widget whose position, enabled flag and value-change callback are tagged
 * schema properties.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * The callback defaults to null, so a slider can exist without any listener.
 */
@Widget(tag = 22)
public data class Slider(
  @property:Property(tag = 1) public val position: Float = 0f,
  @property:Property(tag = 2) public val enabled: Boolean = true,
  @property:Property(tag = 3) public val onValueChange: ((Float) -> Unit)? = null,
)
