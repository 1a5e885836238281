/*
 * Collects animated border properties through setter calls, and child widgets through its children
 * list. It takes a snapshot of them as an AnimatedBorderValue each time value is read. Only
 * onClick may stay unset: the eight other properties must each be set first. Children may be
 * empty.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AnimatedBorder
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

/**
 * A mutable implementation of [AnimatedBorder] that produces [AnimatedBorderValue] instances.
 */
public class MutableAnimatedBorder : AnimatedBorder<WidgetValue> {
  /**
   * Each read builds a new value. Any unset required property throws NullPointerException through
   * !!. Children are converted by taking each child widget's current value, in list order.
   */
  override val value: WidgetValue get() {
    return AnimatedBorderValue(
      modifier = modifier,
      cornerRadiusDp = cornerRadiusDp!!,
      strokeWidthDp = strokeWidthDp!!,
      baseColorArgb = baseColorArgb!!,
      cometColorArgb = cometColorArgb!!,
      durationMs = durationMs!!,
      segmentLenDp = segmentLenDp!!,
      onClick = onClick,
      effect = effect!!,
      colorsArgb = colorsArgb!!,
      children = this.children.map { it.value },
    )
  }

  override var modifier: Modifier = Modifier

  private var cornerRadiusDp: Int? = null

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  private var strokeWidthDp: Int? = null

  override fun strokeWidthDp(strokeWidthDp: Int) {
    this.strokeWidthDp = strokeWidthDp
  }

  private var baseColorArgb: Int? = null

  override fun baseColorArgb(baseColorArgb: Int) {
    this.baseColorArgb = baseColorArgb
  }

  private var cometColorArgb: Int? = null

  override fun cometColorArgb(cometColorArgb: Int) {
    this.cometColorArgb = cometColorArgb
  }

  private var durationMs: Int? = null

  override fun durationMs(durationMs: Int) {
    this.durationMs = durationMs
  }

  private var segmentLenDp: Int? = null

  override fun segmentLenDp(segmentLenDp: Int) {
    this.segmentLenDp = segmentLenDp
  }

  private var onClick: (() -> Unit)? = null

  /**
   * Sets the onClick of this [MutableAnimatedBorder].
   */
  override public fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  private var effect: Int? = null

  override fun effect(effect: Int) {
    this.effect = effect
  }

  /**
   * The list passed in is stored as given; this setter makes no copy.
   */
  private var colorsArgb: List<Int>? = null

  override fun colorsArgb(colorsArgb: List<Int>) {
    this.colorsArgb = colorsArgb
  }

  /**
   * value reads this list each time it is built, so later changes to the children show up only in
   * later snapshots.
   */
  override val children: MutableListChildren<WidgetValue> = MutableListChildren()
}
