/*
 * A divider contract whose single setter takes an Int thickness.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Divider<W> : Widget<W> {
  fun thickness(thickness: Int)
}
