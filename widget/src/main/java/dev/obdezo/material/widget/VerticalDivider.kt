/*
 * Declares a divider widget whose only own member sets an Int thickness.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface VerticalDivider<W> : Widget<W> {
  fun thickness(thickness: Int)
}
