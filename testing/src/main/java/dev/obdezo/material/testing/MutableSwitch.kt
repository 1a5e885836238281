/*
 * Stores each setter's argument and builds a new SwitchValue from the stored state on every read
 * of value, so a test can change checked between reads and see both states.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Switch
import dev.obdezo.testing.WidgetValue

class MutableSwitch : Switch<WidgetValue> {
  override var modifier: Modifier = Modifier
  /**
   * Null means never set, which is different from false; that is what lets the !! in value catch a
   * missing call.
   */
  private var checked: Boolean? = null
  private var enabled: Boolean? = null
  private var onCheckedChange: ((Boolean) -> Unit)? = null

  override fun checked(checked: Boolean) {
    this.checked = checked
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?) {
    this.onCheckedChange = onCheckedChange
  }

  /**
   * checked and enabled must be set first or !! throws. onCheckedChange may stay null.
   */
  override val value: WidgetValue get() = SwitchValue(
    modifier = modifier,
    checked = checked!!,
    enabled = enabled!!,
    onCheckedChange = onCheckedChange,
  )
}
