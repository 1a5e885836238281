/*
 * An icon button contract that takes an image URL string rather than an icon name, plus a click
 * callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface IconButton<W> : Widget<W> {
  fun imageUrl(imageUrl: String)
  fun onClick(onClick: (() -> Unit)?)
}
