/*
 * A chip contract that adds a selected flag to the label and click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface FilterChip<W> : Widget<W> {
  fun label(label: String)
  fun selected(selected: Boolean)
  fun onClick(onClick: (() -> Unit)?)
}
