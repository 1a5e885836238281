/*
 * Stands in for a styled box in tests. The host or composition calls its setters in any order, and
 * each setter stores its argument; reading value turns the stored state into a fresh
 * StyledBoxValue snapshot. Children live in a list-backed slot whose inserts, moves and removes
 * reorder the list. Each snapshot reads the value of every child in that order, so a single child
 * with a property never set makes the whole box's snapshot fail. Repeated calls to a setter keep
 * only the last argument.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.StyledBox
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableStyledBox : StyledBox<WidgetValue> {
  /**
   * Starts as the empty modifier chain, so a snapshot taken before any modifier is assigned
   * carries the empty Modifier rather than failing.
   */
  override var modifier: Modifier = Modifier
  /**
   * The slot is also a List, which lets value map over it directly. Snapshot children follow slot
   * order: after inserting A at 0, inserting B at 1 and calling move(1, 0, 1), they come out as B
   * then A.
   */
  override val children: MutableListChildren<WidgetValue> = MutableListChildren()
  /**
   * Null in each of these fields means its setter has not run yet; value requires every one of
   * them except onClick to be set.
   */
  private var colorArgb: Int? = null
  private var gradientStartArgb: Int? = null
  private var gradientEndArgb: Int? = null
  private var cornerRadiusDp: Int? = null
  private var widthDp: Int? = null
  private var heightDp: Int? = null
  private var paddingDp: Int? = null
  private var fillWidth: Boolean? = null
  private var contentAlignment: Int? = null
  private var offsetYDp: Int? = null
  private var elevationDp: Int? = null
  private var borderColorArgb: Int? = null
  private var borderWidthDp: Int? = null
  /**
   * The only property that may stay null: value passes it through without a check, so a box with
   * no click handler, or one cleared with null, still snapshots.
   */
  private var onClick: (() -> Unit)? = null
  private var gradientVertical: Boolean? = null
  private var gradientColorsArgb: List<Int>? = null
  private var gradientStops: List<Float>? = null
  private var gradientDirection: Int? = null
  private var cornerTopStartDp: Int? = null
  private var cornerTopEndDp: Int? = null
  private var cornerBottomStartDp: Int? = null
  private var cornerBottomEndDp: Int? = null

  override fun colorArgb(colorArgb: Int) {
    this.colorArgb = colorArgb
  }

  override fun gradientStartArgb(gradientStartArgb: Int) {
    this.gradientStartArgb = gradientStartArgb
  }

  override fun gradientEndArgb(gradientEndArgb: Int) {
    this.gradientEndArgb = gradientEndArgb
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  override fun widthDp(widthDp: Int) {
    this.widthDp = widthDp
  }

  override fun heightDp(heightDp: Int) {
    this.heightDp = heightDp
  }

  override fun paddingDp(paddingDp: Int) {
    this.paddingDp = paddingDp
  }

  override fun fillWidth(fillWidth: Boolean) {
    this.fillWidth = fillWidth
  }

  override fun contentAlignment(contentAlignment: Int) {
    this.contentAlignment = contentAlignment
  }

  override fun offsetYDp(offsetYDp: Int) {
    this.offsetYDp = offsetYDp
  }

  override fun elevationDp(elevationDp: Int) {
    this.elevationDp = elevationDp
  }

  override fun borderColorArgb(borderColorArgb: Int) {
    this.borderColorArgb = borderColorArgb
  }

  override fun borderWidthDp(borderWidthDp: Int) {
    this.borderWidthDp = borderWidthDp
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override fun gradientVertical(gradientVertical: Boolean) {
    this.gradientVertical = gradientVertical
  }

  override fun gradientColorsArgb(gradientColorsArgb: List<Int>) {
    this.gradientColorsArgb = gradientColorsArgb
  }

  override fun gradientStops(gradientStops: List<Float>) {
    this.gradientStops = gradientStops
  }

  override fun gradientDirection(gradientDirection: Int) {
    this.gradientDirection = gradientDirection
  }

  override fun cornerTopStartDp(cornerTopStartDp: Int) {
    this.cornerTopStartDp = cornerTopStartDp
  }

  override fun cornerTopEndDp(cornerTopEndDp: Int) {
    this.cornerTopEndDp = cornerTopEndDp
  }

  override fun cornerBottomStartDp(cornerBottomStartDp: Int) {
    this.cornerBottomStartDp = cornerBottomStartDp
  }

  override fun cornerBottomEndDp(cornerBottomEndDp: Int) {
    this.cornerBottomEndDp = cornerBottomEndDp
  }

  /**
   * Reading value before every property setter ran throws NullPointerException from !!.
   */
  override val value: WidgetValue get() = StyledBoxValue(
    modifier = modifier,
    colorArgb = colorArgb!!,
    gradientStartArgb = gradientStartArgb!!,
    gradientEndArgb = gradientEndArgb!!,
    cornerRadiusDp = cornerRadiusDp!!,
    widthDp = widthDp!!,
    heightDp = heightDp!!,
    paddingDp = paddingDp!!,
    fillWidth = fillWidth!!,
    contentAlignment = contentAlignment!!,
    offsetYDp = offsetYDp!!,
    elevationDp = elevationDp!!,
    borderColorArgb = borderColorArgb!!,
    borderWidthDp = borderWidthDp!!,
    onClick = onClick,
    gradientVertical = gradientVertical!!,
    gradientColorsArgb = gradientColorsArgb!!,
    gradientStops = gradientStops!!,
    gradientDirection = gradientDirection!!,
    cornerTopStartDp = cornerTopStartDp!!,
    cornerTopEndDp = cornerTopEndDp!!,
    cornerBottomStartDp = cornerBottomStartDp!!,
    cornerBottomEndDp = cornerBottomEndDp!!,
    children = children.map { it.value },
  )
}
