/*
 * A sheet widget contract with children, a visible flag, a nullable dismiss callback and Int
 * content padding.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface BottomSheet<W> : Widget<W> {
  val children: Widget.Children<W>
  fun visible(visible: Boolean)
  fun onDismiss(onDismiss: (() -> Unit)?)
  fun contentPaddingDp(contentPaddingDp: Int)
}
