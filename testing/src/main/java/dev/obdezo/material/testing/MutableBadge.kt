/*
 * Test double for a badge: text() stores the string, and each read of value copies the modifier
 * and that text into a new BadgeValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Badge
import dev.obdezo.testing.WidgetValue

public class MutableBadge : Badge<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var text: String? = null

  override public fun text(text: String) {
    this.text = text
  }

  /**
   * Throws NullPointerException if text was never set before this call.
   */
  override public val value: WidgetValue get() = BadgeValue(
    modifier = this.modifier,
    text = this.text!!,
  )
}
