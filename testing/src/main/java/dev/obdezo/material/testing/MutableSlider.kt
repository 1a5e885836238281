/*
 * Keeps a slider's position, enabled flag and change handler from its setters and hands them back
 * as a SliderValue built anew on every read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Slider
import dev.obdezo.testing.WidgetValue

public class MutableSlider : Slider<WidgetValue> {

  override var modifier: Modifier = Modifier
  private var position: Float? = null
  private var enabled: Boolean? = null
  private var onValueChange: ((Float) -> Unit)? = null

  /**
   * Any float is stored as given, with no range applied here.
   */
  override fun position(position: Float) {
    this.position = position
  }
  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }
  /**
   * Optional handler, so null is accepted.
   */
  override public fun onValueChange(onValueChange: ((Float) -> Unit)?) {
    this.onValueChange = onValueChange
  }

  /**
   * Both position and enabled must be set first, or !! throws NullPointerException.
   */
  override val value: WidgetValue
    get() = SliderValue(
        modifier = modifier,
        position = position!!,
        enabled = enabled!!,
        onValueChange = onValueChange,
      )
}
