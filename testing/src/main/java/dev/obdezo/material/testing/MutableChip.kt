/*
 * Test double for a chip that stores the last label and click callback passed in and copies them
 * into a ChipValue whenever value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Chip
import dev.obdezo.testing.WidgetValue

public class MutableChip : Chip<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var label: String? = null

  private var onClick: (() -> Unit)? = null

  override public fun label(label: String) {
    this.label = label
  }

  /**
   * A null argument clears any earlier callback.
   */
  override public fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * label must be set first or !! throws. onClick may stay null.
   */
  override public val value: WidgetValue get() = ChipValue(
    modifier = this.modifier,
    label = this.label!!,
    onClick = this.onClick,
  )
}
