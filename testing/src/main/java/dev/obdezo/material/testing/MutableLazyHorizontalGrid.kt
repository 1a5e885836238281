/*
 * Collects a horizontal grid's modifier, row count and child widgets, and turns them into a
 * LazyHorizontalGridValue each time value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.LazyHorizontalGrid
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableLazyHorizontalGrid : LazyHorizontalGrid<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var rows: Int? = null
  override val children = MutableListChildren<WidgetValue>()

  override fun rows(rows: Int) {
    this.rows = rows
  }

  override val value: WidgetValue
    get() {
      // rows() must be called first or rows!! throws NullPointerException; children are read
      // through their own value getters in list order.
      return LazyHorizontalGridValue(
        modifier = modifier,
        rows = rows!!,
        children = children.map { it.value },
      )
    }
}
