/*
 * Declares a text widget schema as an immutable data class: only text is required, and every other
 * styling field falls back to a constructor default, mostly zero or false.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Property tags 1 through 14 are each used once here, so a new field needs a tag outside that
 * range.
 */
@Widget(tag = 5)
public data class StyledText(
  @Property(tag = 1) public val text: String,
  @Property(tag = 2) public val fontSize: Int = 14,
  @Property(tag = 3) public val bold: Boolean = false,
  @Property(tag = 4) public val colorArgb: Int = 0,
  @Property(tag = 5) public val align: Int = 0,
  @Property(tag = 6) public val maxLines: Int = 0,
  @Property(tag = 7) public val overflow: Int = 0,
  @Property(tag = 8) public val lineHeightSp: Int = 0,
  @Property(tag = 9) public val letterSpacingX100: Int = 0,
  @Property(tag = 10) public val italic: Boolean = false,
  @Property(tag = 11) public val underline: Boolean = false,
  @Property(tag = 12) public val strikethrough: Boolean = false,
  @Property(tag = 13) public val weight: Int = 0,
  @Property(tag = 14) public val colorRole: Int = 0,
)
