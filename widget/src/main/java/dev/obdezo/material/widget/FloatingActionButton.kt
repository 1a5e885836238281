/*
 * A floating action button contract with the same members as ExtendedFloatingActionButton.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface FloatingActionButton<W> : Widget<W> {
  fun text(text: String)
  fun onClick(onClick: (() -> Unit)?)
}
