/*
 * Test double for a checkbox: the setters only store the last checked state, enabled flag and
 * change callback, and each read of value packs them with the modifier into a CheckboxValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Checkbox
import dev.obdezo.testing.WidgetValue

public class MutableCheckbox : Checkbox<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var checked: Boolean? = null

  private var enabled: Boolean? = null

  /**
   * Stored as given and never invoked in this class; passing null clears an earlier callback.
   */
  private var onCheckedChange: ((Boolean) -> Unit)? = null

  override public fun checked(checked: Boolean) {
    this.checked = checked
  }

  override public fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override public fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?) {
    this.onCheckedChange = onCheckedChange
  }

  /**
   * checked and enabled must be set first or !! throws NullPointerException. A missing
   * onCheckedChange callback is recorded as null.
   */
  override public val value: WidgetValue get() = CheckboxValue(
    modifier = this.modifier,
    checked = this.checked!!,
    enabled = this.enabled!!,
    onCheckedChange = this.onCheckedChange,
  )
}
