/*
 * Test surface that keeps its children in a mutable list. Each read of value maps every child to
 * its own value, keeping list order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Surface
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableSurface : Surface<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children: MutableListChildren<WidgetValue> = MutableListChildren()

  override val value: WidgetValue get() = SurfaceValue(
    modifier = modifier,
    children = children.map { it.value },
  )
}
