/*
 * A button contract with the same members as ElevatedButton: text, an enabled flag and a nullable
 * click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface FilledTonalButton<W> : Widget<W> {
  fun text(text: String)
  fun enabled(enabled: Boolean)
  fun onClick(onClick: (() -> Unit)?)
}
