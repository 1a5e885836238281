/*
 * A flow row contract that, like FlowColumn, exposes only children.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface FlowRow<W> : Widget<W> {
  val children: Widget.Children<W>
}
