package dev.obdezo.material

import dev.obdezo.material.api.TextSpan
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Multi-style text: [spans] joined into one block; 0 leaves align, line height, max lines and colour
 * at their defaults.
 */
@Widget(tag = 59)
public data class RichText(
  @Property(tag = 1) public val spans: List<TextSpan>,
  @Property(tag = 2) public val fontSize: Int = 14,
  @Property(tag = 3) public val bold: Boolean = false,
  @Property(tag = 4) public val align: Int = 0,
  @Property(tag = 5) public val lineHeightSp: Int = 0,
  @Property(tag = 6) public val maxLines: Int = 0,
  @Property(tag = 7) public val colorArgb: Int = 0,
)
