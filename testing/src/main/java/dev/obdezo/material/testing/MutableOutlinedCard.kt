/*
 * Keeps an outlined card's modifier and child widgets and, whenever value is read, produces an
 * OutlinedCardValue with the children converted to their values in order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.OutlinedCard
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableOutlinedCard : OutlinedCard<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children = MutableListChildren<WidgetValue>()

  override val value: WidgetValue
    get() {
      return OutlinedCardValue(
        modifier = modifier,
        children = children.map { it.value },
      )
    }
}
