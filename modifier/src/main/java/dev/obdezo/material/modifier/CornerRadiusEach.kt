package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Clip with independent corner radii (dp), clockwise from top-start. */
interface CornerRadiusEach : Modifier.UnscopedElement {
  /**
   * Fields follow the clockwise order in the doc; keep it when editing.
   */
  val topStartDp: Int

  val topEndDp: Int

  val bottomEndDp: Int

  val bottomStartDp: Int
}
