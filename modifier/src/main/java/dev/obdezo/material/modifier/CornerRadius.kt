/*
 * Unscoped element with one radius in dp, unlike per-corner CornerRadiusEach.
 */
package dev.obdezo.material.modifier

import dev.obdezo.Modifier

interface CornerRadius : Modifier.UnscopedElement {
  val radiusDp: Int
}
