/*
 * Records a tooltip's text, modifier and child widgets, and on each read of value builds a
 * TooltipValue holding the text and every child's current value; text() must run first.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Tooltip
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableTooltip : Tooltip<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null

  override fun text(text: String) {
    this.text = text
  }

  override val value: WidgetValue get() = TooltipValue(
    modifier = modifier,
    text = text!!,
    children = children.map { it.value },
  )

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()
}
