/*
 * Declares a pager widget that holds children and has no setters of its own.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface VerticalPager<W> : Widget<W> {
  val children: Widget.Children<W>
}
