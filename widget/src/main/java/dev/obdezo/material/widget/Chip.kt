/*
 * A chip contract with a label string and a nullable click callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Chip<W> : Widget<W> {
  fun label(label: String)
  fun onClick(onClick: (() -> Unit)?)
}
