/*
 * A button contract whose text is nullable, unlike ElevatedButton and FilledTonalButton;
 * container, content and corner values are Ints.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Button<W> : Widget<W> {
  fun text(text: String?)
  fun enabled(enabled: Boolean)
  fun onClick(onClick: (() -> Unit)?)
  fun containerArgb(containerArgb: Int)
  fun contentArgb(contentArgb: Int)
  fun cornerRadiusDp(cornerRadiusDp: Int)
}
