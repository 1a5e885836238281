package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** A border with a comet of colour running around its [children]; colours are 0xAARRGGBB. */
@Widget(tag = 60)
public data class AnimatedBorder(
  @Property(tag = 1) public val cornerRadiusDp: Int = 8,
  @Property(tag = 2) public val strokeWidthDp: Int = 1,
  @Property(tag = 3) public val baseColorArgb: Int = 0,
  @Property(tag = 4) public val cometColorArgb: Int = 0xFFFC14AB.toInt(),
  @Property(tag = 5) public val durationMs: Int = 1800,
  @Property(tag = 6) public val segmentLenDp: Int = 50,
  @Property(tag = 7) public val onClick: (() -> Unit)? = null,
  @Property(tag = 8) public val effect: Int = 0,
  @Property(tag = 9) public val colorsArgb: List<Int> = emptyList(),
  @Children(tag = 10) public val children: () -> Unit,
)
