/*
 * Holds a flow column's modifier and children, and each read of value builds a FlowColumnValue
 * whose children are mapped to their own value snapshots in list order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.FlowColumn
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

/**
 * Mutable [FlowColumn] backed only by `dev.obdezo.*`.
 */
public class MutableFlowColumn : FlowColumn<WidgetValue> {
  override var modifier: Modifier = Modifier

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()

  override val value: WidgetValue
    get() = FlowColumnValue(
      modifier = modifier,
      children = children.map { it.value },
    )
}
