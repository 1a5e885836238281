package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Theme wrapper around [content].
 *
 * Color slots are stored as ARGB ints.
 */
@Widget(tag = 57)
public data class Theme(
  @Property(tag = 1) public val dark: Boolean = false,
  @Property(tag = 2) public val primaryArgb: Int = 0,
  @Property(tag = 3) public val onPrimaryArgb: Int = 0,
  @Property(tag = 4) public val secondaryArgb: Int = 0,
  @Property(tag = 5) public val onSecondaryArgb: Int = 0,
  @Property(tag = 6) public val surfaceArgb: Int = 0,
  @Property(tag = 7) public val onSurfaceArgb: Int = 0,
  @Property(tag = 8) public val surfaceVariantArgb: Int = 0,
  @Property(tag = 9) public val onSurfaceVariantArgb: Int = 0,
  @Property(tag = 10) public val backgroundArgb: Int = 0,
  @Property(tag = 11) public val onBackgroundArgb: Int = 0,
  @Property(tag = 12) public val errorArgb: Int = 0,
  @Property(tag = 13) public val outlineArgb: Int = 0,
  @Children(tag = 14) public val content: () -> Unit,
)
