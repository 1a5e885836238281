package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Scales the node to [percent]% of its size. */
interface Scale : Modifier.UnscopedElement {
  /**
   * 100 keeps the original size, and 50 halves it.
   */
  val percent: Int
}
