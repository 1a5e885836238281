/*
 * An icon contract chosen by a name string, with Int size and tint plus a content description.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Icon<W> : Widget<W> {
  fun name(name: String)
  fun sizeDp(sizeDp: Int)
  fun tintArgb(tintArgb: Int)
  fun contentDescription(contentDescription: String)
}
