/*
 * Collects an animated visibility flag and child widgets, and takes a snapshot of them as an
 * AnimatedVisibilityValue each time value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AnimatedVisibility
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

/**
 * A mutable implementation of [AnimatedVisibility] that produces [AnimatedVisibilityValue] instances.
 */
public class MutableAnimatedVisibility : AnimatedVisibility<WidgetValue> {
  /**
   * Reading value before visible has been called throws NullPointerException through !!. Children
   * may be empty.
   */
  override val value: WidgetValue get() {
    return AnimatedVisibilityValue(
      modifier = modifier,
      visible = visible!!,
      children = this.children.map { it.value },
    )
  }

  override var modifier: Modifier = Modifier

  private var visible: Boolean? = null

  override fun visible(visible: Boolean) {
    this.visible = visible
  }

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()
}
