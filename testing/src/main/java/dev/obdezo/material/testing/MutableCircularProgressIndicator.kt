/*
 * Stores the last progress passed in and reports it with the modifier as a
 * CircularProgressIndicatorValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.CircularProgressIndicator
import dev.obdezo.testing.WidgetValue

public class MutableCircularProgressIndicator : CircularProgressIndicator<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var progress: Float? = null

  override public fun progress(progress: Float) {
    this.progress = progress
  }

  /**
   * A new value is built on each read, and it throws NullPointerException if progress was never
   * set.
   */
  override public val value: WidgetValue get() = CircularProgressIndicatorValue(
    modifier = this.modifier,
    progress = this.progress!!,
  )
}
