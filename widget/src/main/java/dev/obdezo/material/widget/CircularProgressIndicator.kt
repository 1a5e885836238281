/*
 * A progress indicator contract taking a single Float progress value.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface CircularProgressIndicator<W> : Widget<W> {
  fun progress(progress: Float)
}
