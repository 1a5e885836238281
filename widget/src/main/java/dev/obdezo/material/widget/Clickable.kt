/*
 * A wrapper contract whose nested widgets sit in content, not children, plus a click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Clickable<W> : Widget<W> {
  val content: Widget.Children<W>
  fun onClick(onClick: (() -> Unit)?)
}
