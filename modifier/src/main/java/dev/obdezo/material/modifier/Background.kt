package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** ARGB int (no leading `#`); Compose: `Color(colorArgb)`. */
interface Background : Modifier.UnscopedElement {
  /**
   * Alpha sits in the top byte, so opaque 0xFFFF0000 is -65536.
   */
  val colorArgb: Int
}
