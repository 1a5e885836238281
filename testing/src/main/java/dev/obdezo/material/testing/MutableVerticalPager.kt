/*
 * Holds only a modifier and a list of child widgets; each read of value maps the children, in
 * order, to their values inside a VerticalPagerValue, with no setter needed first.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.VerticalPager
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableVerticalPager : VerticalPager<WidgetValue> {
  override var modifier: Modifier = Modifier

  override val value: WidgetValue get() = VerticalPagerValue(
    modifier = modifier,
    children = children.map { it.value },
  )

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()
}
