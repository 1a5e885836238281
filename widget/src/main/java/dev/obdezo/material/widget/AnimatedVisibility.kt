/*
 * A widget contract pairing a children slot with a visible Boolean setter.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface AnimatedVisibility<W> : Widget<W> {
  val children: Widget.Children<W>
  fun visible(visible: Boolean)
}
