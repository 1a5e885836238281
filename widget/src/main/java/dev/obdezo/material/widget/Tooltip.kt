/*
 * Declares a widget that wraps children and has a setter for its text string.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Tooltip<W> : Widget<W> {
  val children: Widget.Children<W>
  fun text(text: String)
}
