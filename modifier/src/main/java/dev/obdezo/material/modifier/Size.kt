package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Measures the node to exactly [widthDp] x [heightDp] DP, both axes fixed together. */
interface Size : Modifier.UnscopedElement {
  /**
   * Both fields are always given; one axis cannot stay unconstrained.
   */
  val widthDp: Int

  val heightDp: Int
}
