/*
 * A card widget contract exposing only a children slot for nested widgets.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Card<W> : Widget<W> {
  val children: Widget.Children<W>
}
