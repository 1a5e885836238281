/*
 * A card variant contract that, like Card, exposes only a children slot.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface ElevatedCard<W> : Widget<W> {
  val children: Widget.Children<W>
}
