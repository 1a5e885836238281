/*
 * Holds a modifier and a mutable list of child widgets, and reports both as a BottomAppBarValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.BottomAppBar
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableBottomAppBar : BottomAppBar<WidgetValue> {
  override public var modifier: Modifier = Modifier

  override public val children: MutableListChildren<WidgetValue> = MutableListChildren<WidgetValue>()

  /**
   * Reads each child's own value at call time, so the result nests child snapshots in list order,
   * and later changes appear on the next read.
   */
  override public val value: WidgetValue get() = BottomAppBarValue(
    modifier = this.modifier,
    children = this.children.map { child -> child.value },
  )
}
