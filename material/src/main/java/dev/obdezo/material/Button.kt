package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * A button. [text] is the label; [enabled] gates it. [containerArgb] / [contentArgb] are 0xAARRGGBB
 * colours and [cornerRadiusDp] sets the corner radius.
 */
@Widget(4)
data class Button(
  @Property(1) val text: String?,
  @Property(2) val enabled: Boolean = true,
  @Property(3) val onClick: (() -> Unit)? = null,
  @Property(4) val containerArgb: Int = 0,
  @Property(5) val contentArgb: Int = 0,
  @Property(6) val cornerRadiusDp: Int = 0,
)
