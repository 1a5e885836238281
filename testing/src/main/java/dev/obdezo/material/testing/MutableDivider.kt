/*
 * Stores the last thickness given and reports it with the modifier as a DividerValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Divider
import dev.obdezo.testing.WidgetValue

public class MutableDivider : Divider<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var thickness: Int? = null

  override public fun thickness(thickness: Int) {
    this.thickness = thickness
  }

  /**
   * Reading value before thickness is set throws NullPointerException from the !!.
   */
  override public val value: WidgetValue get() = DividerValue(
    modifier = this.modifier,
    thickness = this.thickness!!,
  )
}
