package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Paint a drop shadow at the given [elevationDp]. */
interface Shadow : Modifier.UnscopedElement {
  /**
   * Whole dp only; fractional elevations cannot be expressed.
   */
  val elevationDp: Int
}
