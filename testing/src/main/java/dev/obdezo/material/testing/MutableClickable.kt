/*
 * Records a click callback and a list of child widgets, and reports both with the modifier as a
 * ClickableValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Clickable
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableClickable : Clickable<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var onClick: (() -> Unit)? = null

  /**
   * This list is named content rather than children. value maps it to each child's current value
   * in list order.
   */
  override public val content: MutableListChildren<WidgetValue> = MutableListChildren<WidgetValue>()

  /**
   * A null argument clears any callback set earlier.
   */
  override public fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override public val value: WidgetValue get() = ClickableValue(
    modifier = this.modifier,
    onClick = this.onClick,
    content = this.content.map { child -> child.value },
  )
}
