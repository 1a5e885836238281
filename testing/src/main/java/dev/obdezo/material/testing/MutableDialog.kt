/*
 * Records a dismiss callback and child widgets, and reports them with the modifier as a
 * DialogValue built on each read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Dialog
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

public class MutableDialog : Dialog<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var onDismiss: (() -> Unit)? = null

  override public val children: MutableListChildren<WidgetValue> = MutableListChildren<WidgetValue>()

  /**
   * Passing null clears the callback. value only forwards it and never invokes it.
   */
  override public fun onDismiss(onDismiss: (() -> Unit)?) {
    this.onDismiss = onDismiss
  }

  /**
   * The children are converted at read time, each through its own value.
   */
  override public val value: WidgetValue get() = DialogValue(
    modifier = this.modifier,
    onDismiss = this.onDismiss,
    children = this.children.map { child -> child.value },
  )
}
