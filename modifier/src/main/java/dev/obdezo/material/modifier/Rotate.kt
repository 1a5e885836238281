package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Rotates the node by a constant [degrees]. */
interface Rotate : Modifier.UnscopedElement {
  /**
   * Whole degrees only, so 90 is a quarter turn.
   */
  val degrees: Int
}
