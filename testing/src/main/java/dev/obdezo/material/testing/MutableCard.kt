/*
 * Keeps a modifier and a child list and turns them into a CardValue. Its children are the current
 * value of each child, read in list order on every access.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Card
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableCard : Card<WidgetValue> {
  override public var modifier: Modifier = Modifier

  override public val children: MutableListChildren<WidgetValue> = MutableListChildren<WidgetValue>()

  override public val value: WidgetValue get() = CardValue(
    modifier = this.modifier,
    children = this.children.map { child -> child.value },
  )
}
