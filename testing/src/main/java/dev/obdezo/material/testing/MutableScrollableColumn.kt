/*
 * Collects a scrollable column's modifier and children, reading each child's value in list order
 * to form a new ScrollableColumnValue whenever value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ScrollableColumn
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableScrollableColumn : ScrollableColumn<WidgetValue> {

  override var modifier: Modifier = Modifier
  override val children: MutableListChildren<WidgetValue> =
      MutableListChildren()

  override val value: WidgetValue
    get() = ScrollableColumnValue(
        modifier = modifier,
        children = children.map { it.value },
      )
}
