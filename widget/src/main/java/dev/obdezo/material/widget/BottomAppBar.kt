/*
 * A widget contract with no setters, only a children slot for content.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface BottomAppBar<W> : Widget<W> {
  val children: Widget.Children<W>
}
