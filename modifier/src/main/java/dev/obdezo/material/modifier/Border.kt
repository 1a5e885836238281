/*
 * Unscoped modifier element pairing a border width in dp with an ARGB color.
 */
package dev.obdezo.material.modifier

import dev.obdezo.Modifier

interface Border : Modifier.UnscopedElement {
  val widthDp: Int

  val colorArgb: Int
}
