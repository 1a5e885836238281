/*
 * Stores the thickness passed to thickness() with the modifier and reports both as a
 * VerticalDividerValue; the Int passes through unchanged, and value throws until thickness() runs.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.VerticalDivider
import dev.obdezo.testing.WidgetValue

class MutableVerticalDivider : VerticalDivider<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var thickness: Int? = null

  override fun thickness(thickness: Int) {
    this.thickness = thickness
  }

  override val value: WidgetValue get() = VerticalDividerValue(
    modifier = modifier,
    thickness = thickness!!,
  )
}
