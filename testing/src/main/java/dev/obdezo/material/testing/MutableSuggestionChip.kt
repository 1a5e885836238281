/*
 * Records what the label and onClick setters receive and builds a fresh SuggestionChipValue from
 * them, with the current modifier, on every read of value. The setters only store their arguments
 * and do no checking.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.SuggestionChip
import dev.obdezo.testing.WidgetValue

class MutableSuggestionChip : SuggestionChip<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var label: String? = null
  private var onClick: (() -> Unit)? = null

  override fun label(label: String) {
    this.label = label
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * label must be set first or !! throws. onClick may stay null.
   */
  override val value: WidgetValue get() = SuggestionChipValue(
    modifier = modifier,
    label = label!!,
    onClick = onClick,
  )
}
