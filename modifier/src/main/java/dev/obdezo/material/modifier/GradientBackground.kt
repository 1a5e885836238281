package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Gradient background from [startArgb] to [endArgb]. */
interface GradientBackground : Modifier.UnscopedElement {
  /**
   * Both ends are packed ARGB, so their opacity can differ too.
   */
  val startArgb: Int

  val endArgb: Int
}
