/*
 * An extended floating action button contract with text and a nullable click callback, but no
 * enabled flag.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface ExtendedFloatingActionButton<W> : Widget<W> {
  fun text(text: String)
  fun onClick(onClick: (() -> Unit)?)
}
