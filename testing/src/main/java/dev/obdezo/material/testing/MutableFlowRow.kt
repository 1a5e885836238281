/*
 * Holds a flow row's modifier and children, and each read of value builds a FlowRowValue whose
 * children are mapped to their own value snapshots in list order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.FlowRow
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

/**
 * Mutable [FlowRow] backed only by `dev.obdezo.*`.
 */
public class MutableFlowRow : FlowRow<WidgetValue> {
  override var modifier: Modifier = Modifier

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()

  override val value: WidgetValue
    get() = FlowRowValue(
      modifier = modifier,
      children = children.map { it.value },
    )
}
