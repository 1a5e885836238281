/*
 * Declares an alert dialog widget with title, text, confirm and dismiss labels, and nullable
 * confirm and dismiss callbacks.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface AlertDialog<W> : Widget<W> {
  fun title(title: String)
  fun text(text: String)
  fun confirmText(confirmText: String)
  fun dismissText(dismissText: String)
  fun onConfirm(onConfirm: (() -> Unit)?)
  fun onDismiss(onDismiss: (() -> Unit)?)
}
