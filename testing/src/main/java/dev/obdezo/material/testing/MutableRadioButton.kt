/*
 * Captures a radio button's selected, enabled and click settings from its setters and exposes them
 * as a RadioButtonValue, built anew on each read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.RadioButton
import dev.obdezo.testing.WidgetValue

public class MutableRadioButton : RadioButton<WidgetValue> {

  override var modifier: Modifier = Modifier
  private var selected: Boolean? = null
  private var enabled: Boolean? = null
  private var onClick: (() -> Unit)? = null

  override fun selected(selected: Boolean) {
    this.selected = selected
  }
  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }
  /**
   * Optional handler, so null is allowed.
   */
  override public fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * Both selected and enabled must be set first, or !! throws NullPointerException. A null onClick
   * is passed through as is.
   */
  override val value: WidgetValue
    get() = RadioButtonValue(
        modifier = modifier,
        selected = selected!!,
        enabled = enabled!!,
        onClick = onClick,
      )
}
