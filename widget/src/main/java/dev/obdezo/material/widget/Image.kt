/*
 * A plain image contract with a URL and a nullable click callback, without AsyncImage's sizing
 * setters.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Image<W> : Widget<W> {
  fun url(url: String)
  fun onClick(onClick: (() -> Unit)?)
}
