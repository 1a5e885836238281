/*
 * A chip contract with the same members as FilterChip: label, selected flag and nullable click
 * callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface InputChip<W> : Widget<W> {
  fun label(label: String)
  fun selected(selected: Boolean)
  fun onClick(onClick: (() -> Unit)?)
}
