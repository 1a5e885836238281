/*
 * Stores the progress given to a linear progress indicator and reports it, with the modifier, as a
 * LinearProgressIndicatorValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.LinearProgressIndicator
import dev.obdezo.testing.WidgetValue

class MutableLinearProgressIndicator : LinearProgressIndicator<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var progress: Float? = null

  override fun progress(progress: Float) {
    this.progress = progress
  }

  override val value: WidgetValue
    get() {
      // Throws NullPointerException from progress!! if progress() was never called before value is
      // read.
      return LinearProgressIndicatorValue(
        modifier = modifier,
        progress = progress!!,
      )
    }
}
