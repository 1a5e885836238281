/*
 * Holds a card's modifier and child list, and on each read of value builds an ElevatedCardValue
 * whose children are the current children's own value snapshots, in list order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ElevatedCard
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

/**
 * Mutable [ElevatedCard] backed only by `dev.obdezo.*`.
 */
public class MutableElevatedCard : ElevatedCard<WidgetValue> {
  override var modifier: Modifier = Modifier

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()

  override val value: WidgetValue
    get() = ElevatedCardValue(
      modifier = modifier,
      children = children.map { it.value },
    )
}
