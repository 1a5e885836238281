/*
 * Unscoped modifier element carrying a blur radius in whole dp.
 */
package dev.obdezo.material.modifier

import dev.obdezo.Modifier

interface Blur : Modifier.UnscopedElement {
  val radiusDp: Int
}
