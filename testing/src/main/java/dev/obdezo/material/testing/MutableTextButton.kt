/*
 * Records the calls a TextButton receives and builds a TextButtonValue from them each time value
 * is read. Setters only store their argument, so the last call wins.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.TextButton
import dev.obdezo.testing.WidgetValue

class MutableTextButton : TextButton<WidgetValue> {
  /**
   * Defaults to Modifier itself, so a snapshot carries a modifier even if none was assigned.
   */
  override var modifier: Modifier = Modifier
  private var text: String? = null
  private var enabled: Boolean? = null
  private var onClick: (() -> Unit)? = null

  override fun text(text: String) {
    this.text = text
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * Throws from !! unless text() and enabled() were both called first; onClick may stay null.
   */
  override val value: WidgetValue get() = TextButtonValue(
    modifier = modifier,
    text = text!!,
    enabled = enabled!!,
    onClick = onClick,
  )
}
