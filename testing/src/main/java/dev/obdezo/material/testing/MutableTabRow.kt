/*
 * Keeps tab children in a mutable list plus a selected index. Each read of value turns them into a
 * TabRowValue whose tabs are the children's values in order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.TabRow
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableTabRow : TabRow<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val tabs: MutableListChildren<WidgetValue> = MutableListChildren()
  private var selectedIndex: Int? = null

  /**
   * Any Int is stored as is; value copies it without comparing it to the number of tabs.
   */
  override fun selectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }

  /**
   * Reading value before every property setter ran throws NullPointerException from !!.
   */
  override val value: WidgetValue get() = TabRowValue(
    modifier = modifier,
    selectedIndex = selectedIndex!!,
    tabs = tabs.map { it.value },
  )
}
