/*
 * A dialog contract holding arbitrary children, with a nullable dismiss callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Dialog<W> : Widget<W> {
  val children: Widget.Children<W>
  fun onDismiss(onDismiss: (() -> Unit)?)
}
