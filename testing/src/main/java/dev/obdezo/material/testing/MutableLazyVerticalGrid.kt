/*
 * Collects a vertical grid's modifier, column count and child widgets, and turns them into a
 * LazyVerticalGridValue each time value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.LazyVerticalGrid
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableLazyVerticalGrid : LazyVerticalGrid<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var columns: Int? = null
  override val children = MutableListChildren<WidgetValue>()

  override fun columns(columns: Int) {
    this.columns = columns
  }

  override val value: WidgetValue
    get() {
      // columns() must be called first or columns!! throws NullPointerException; each child is
      // read through its own value getter, keeping the list order.
      return LazyVerticalGridValue(
        modifier = modifier,
        columns = columns!!,
        children = children.map { it.value },
      )
    }
}
