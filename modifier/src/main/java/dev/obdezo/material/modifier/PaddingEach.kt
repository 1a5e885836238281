package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Per-edge padding (dp), clockwise from start. */
interface PaddingEach : Modifier.UnscopedElement {
  /**
   * Declared start, top, end, bottom, the clockwise order in the doc.
   */
  val startDp: Int

  val topDp: Int

  val endDp: Int

  val bottomDp: Int
}
