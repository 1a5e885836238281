/*
 * Records the last string given to text() and the modifier, and reports them as a TextValue;
 * reading value before text() throws.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Text
import dev.obdezo.testing.WidgetValue

class MutableText : Text<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null

  override fun text(text: String) {
    this.text = text
  }

  override val value: WidgetValue get() = TextValue(
    modifier = modifier,
    text = text!!,
  )
}
