/*
 * One dp value for every edge, unlike per-edge PaddingEach.
 */
package dev.obdezo.material.modifier

import dev.obdezo.Modifier

interface Padding : Modifier.UnscopedElement {
  val allDp: Int
}
