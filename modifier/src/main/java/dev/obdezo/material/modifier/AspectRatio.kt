/*
 * Unscoped modifier element carrying one Float aspect ratio value.
 */
package dev.obdezo.material.modifier

import dev.obdezo.Modifier

interface AspectRatio : Modifier.UnscopedElement {
  val ratio: Float
}
