/*
 * Holds what an input chip's setters receive and, on each read of value, copies it into a new
 * InputChipValue.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.InputChip
import dev.obdezo.testing.WidgetValue

class MutableInputChip : InputChip<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var label: String? = null
  private var selected: Boolean? = null
  private var onClick: (() -> Unit)? = null

  override fun label(label: String) {
    this.label = label
  }

  override fun selected(selected: Boolean) {
    this.selected = selected
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override val value: WidgetValue
    get() {
      // Reading value before label() and selected() have both been called throws
      // NullPointerException from the !! checks; onClick is passed through even when null.
      return InputChipValue(
        modifier = modifier,
        label = label!!,
        selected = selected!!,
        onClick = onClick,
      )
    }
}
