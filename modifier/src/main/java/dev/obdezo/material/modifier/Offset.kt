package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Offset the node's position by [xDp] horizontally and [yDp] vertically (dp). */
interface Offset : Modifier.UnscopedElement {
  /**
   * A signed Int, so negative values shift the node the other way.
   */
  val xDp: Int

  val yDp: Int
}
