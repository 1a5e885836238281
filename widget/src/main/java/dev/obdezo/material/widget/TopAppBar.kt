/*
 * Declares an app bar widget whose only own member sets its title string.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface TopAppBar<W> : Widget<W> {
  fun title(title: String)
}
