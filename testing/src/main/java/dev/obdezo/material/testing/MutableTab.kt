/*
 * Tab test double whose text, selected and onClick calls are only stored. Each read of value packs
 * them with modifier into a new TabValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Tab
import dev.obdezo.testing.WidgetValue

class MutableTab : Tab<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null
  private var selected: Boolean? = null
  private var onClick: (() -> Unit)? = null

  override fun text(text: String) {
    this.text = text
  }

  override fun selected(selected: Boolean) {
    this.selected = selected
  }

  /**
   * Passing null clears an earlier handler, and the built value then carries a null onClick.
   */
  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * text and selected must be set first or !! throws. onClick may stay null.
   */
  override val value: WidgetValue get() = TabValue(
    modifier = modifier,
    text = text!!,
    selected = selected!!,
    onClick = onClick,
  )
}
