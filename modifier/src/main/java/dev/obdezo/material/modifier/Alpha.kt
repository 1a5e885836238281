package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Renders the node at [pct]% opacity. */
interface Alpha : Modifier.UnscopedElement {
  /**
   * Whole-number percentage: 100 is fully opaque and 50 half.
   */
  val pct: Int
}
