/*
 * Holds an expected styled box, with its children, as a plain value for tests. toWidget asks the
 * material factory for a StyledBox, passes it every style field and the click handler, then builds
 * each child value into a widget with the same system and inserts it. equals, hashCode and both
 * string forms are written out field by field. None of them include onClick, so two values that
 * differ only in their handler compare equal. toDebugString nests the children's own debug strings
 * under the box, indented.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Every field has a default, so a test sets only the ones it checks. The four per-corner fields
 * default to -1 and the rest to 0, false or empty, and toWidget passes each value on unchanged.
 */
class StyledBoxValue(
  override val modifier: Modifier = Modifier,
  val colorArgb: Int = 0,
  val gradientStartArgb: Int = 0,
  val gradientEndArgb: Int = 0,
  val cornerRadiusDp: Int = 0,
  val widthDp: Int = 0,
  val heightDp: Int = 0,
  val paddingDp: Int = 0,
  val fillWidth: Boolean = false,
  val contentAlignment: Int = 0,
  val offsetYDp: Int = 0,
  val elevationDp: Int = 0,
  val borderColorArgb: Int = 0,
  val borderWidthDp: Int = 0,
  val onClick: (() -> Unit)? = null,
  val gradientVertical: Boolean = false,
  val gradientColorsArgb: List<Int> = emptyList(),
  val gradientStops: List<Float> = emptyList(),
  val gradientDirection: Int = 0,
  val cornerTopStartDp: Int = -1,
  val cornerTopEndDp: Int = -1,
  val cornerBottomStartDp: Int = -1,
  val cornerBottomEndDp: Int = -1,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  /**
   * The cast throws ClassCastException unless the system implements
   * ObdezoMaterialWidgetFactoryOwner. The same system is passed on to build every child.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.StyledBox().also {
      it.colorArgb(colorArgb)
      it.gradientStartArgb(gradientStartArgb)
      it.gradientEndArgb(gradientEndArgb)
      it.cornerRadiusDp(cornerRadiusDp)
      it.widthDp(widthDp)
      it.heightDp(heightDp)
      it.paddingDp(paddingDp)
      it.fillWidth(fillWidth)
      it.contentAlignment(contentAlignment)
      it.offsetYDp(offsetYDp)
      it.elevationDp(elevationDp)
      it.borderColorArgb(borderColorArgb)
      it.borderWidthDp(borderWidthDp)
      it.gradientVertical(gradientVertical)
      it.gradientColorsArgb(gradientColorsArgb)
      it.gradientStops(gradientStops)
      it.gradientDirection(gradientDirection)
      it.cornerTopStartDp(cornerTopStartDp)
      it.cornerTopEndDp(cornerTopEndDp)
      it.cornerBottomStartDp(cornerBottomStartDp)
      it.cornerBottomEndDp(cornerBottomEndDp)
      it.onClick(onClick)
      it.modifier = modifier
      // Children are built one at a time and inserted at their own index, so the widget's child
      // order follows the list. For children [a, b], a goes in at 0 and then b at 1.
      for ((index, child) in children.withIndex()) {
        it.children.insert(index, child.toWidget(widgetSystem))
      }
    }

  /**
   * There is a single child list, so index 0 in toDebugString is always children.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun toDebugString(): String = buildString {
    append("StyledBox")

    // As in the other value types, trimMargin removes the leading pipes and the blank first line,
    // so ")" lands on its own line. The modifier is left out of this form.
    append(
      (
        "\n|(" +
          "\n|  colorArgb = $colorArgb, " +
          "\n|  gradientStartArgb = $gradientStartArgb, " +
          "\n|  gradientEndArgb = $gradientEndArgb, " +
          "\n|  cornerRadiusDp = $cornerRadiusDp, " +
          "\n|  widthDp = $widthDp, " +
          "\n|  heightDp = $heightDp, " +
          "\n|  paddingDp = $paddingDp, " +
          "\n|  fillWidth = $fillWidth, " +
          "\n|  contentAlignment = $contentAlignment, " +
          "\n|  offsetYDp = $offsetYDp, " +
          "\n|  elevationDp = $elevationDp, " +
          "\n|  borderColorArgb = $borderColorArgb, " +
          "\n|  borderWidthDp = $borderWidthDp, " +
          "\n|  gradientVertical = $gradientVertical, " +
          "\n|  gradientColorsArgb = $gradientColorsArgb, " +
          "\n|  gradientStops = $gradientStops, " +
          "\n|  gradientDirection = $gradientDirection, " +
          "\n|  cornerTopStartDp = $cornerTopStartDp, " +
          "\n|  cornerTopEndDp = $cornerTopEndDp, " +
          "\n|  cornerBottomStartDp = $cornerBottomStartDp, " +
          "\n|  cornerBottomEndDp = $cornerBottomEndDp" +
          "\n|"
        ).trimMargin(),
    )
    append(")")

    append(" {")

    // With children, their debug strings follow on new lines indented by two spaces, and "}"
    // closes on its own line. With no children the output ends in ") { }" on one line.
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  /**
   * Compares the modifier, every style field and the children list in order. onClick is not
   * compared, so a handler change alone does not make two values differ.
   */
  override fun equals(other: Any?): Boolean = other is StyledBoxValue && other.modifier == this.modifier && other.colorArgb ==
      this.colorArgb && other.gradientStartArgb == this.gradientStartArgb && other.gradientEndArgb == this.gradientEndArgb &&
      other.cornerRadiusDp == this.cornerRadiusDp && other.widthDp == this.widthDp && other.heightDp == this.heightDp &&
      other.paddingDp == this.paddingDp && other.fillWidth == this.fillWidth && other.contentAlignment == this.contentAlignment
      && other.offsetYDp == this.offsetYDp && other.elevationDp == this.elevationDp && other.borderColorArgb ==
      this.borderColorArgb && other.borderWidthDp == this.borderWidthDp && other.gradientVertical == this.gradientVertical &&
      other.gradientColorsArgb == this.gradientColorsArgb && other.gradientStops == this.gradientStops && other.gradientDirection ==
      this.gradientDirection && other.cornerTopStartDp == this.cornerTopStartDp && other.cornerTopEndDp == this.cornerTopEndDp
      && other.cornerBottomStartDp == this.cornerBottomStartDp && other.cornerBottomEndDp == this.cornerBottomEndDp &&
      other.children == this.children

  /**
   * Lists exactly the fields equals compares, with onClick also left out, so values that are equal
   * always hash the same.
   */
  override fun hashCode(): Int {
    return listOf(
      modifier,
      colorArgb,
      gradientStartArgb,
      gradientEndArgb,
      cornerRadiusDp,
      widthDp,
      heightDp,
      paddingDp,
      fillWidth,
      contentAlignment,
      offsetYDp,
      elevationDp,
      borderColorArgb,
      borderWidthDp,
      gradientVertical,
      gradientColorsArgb,
      gradientStops,
      gradientDirection,
      cornerTopStartDp,
      cornerTopEndDp,
      cornerBottomStartDp,
      cornerBottomEndDp,
      children,
    ).hashCode()
  }

  /**
   * Unlike toDebugString, this single-line form includes the modifier and prints children through
   * their own toString. onClick is not printed.
   */
  override fun toString(): String = "StyledBoxValue(" +
    "modifier=$modifier, " +
    "colorArgb=$colorArgb, " +
    "gradientStartArgb=$gradientStartArgb, " +
    "gradientEndArgb=$gradientEndArgb, " +
    "cornerRadiusDp=$cornerRadiusDp, " +
    "widthDp=$widthDp, " +
    "heightDp=$heightDp, " +
    "paddingDp=$paddingDp, " +
    "fillWidth=$fillWidth, " +
    "contentAlignment=$contentAlignment, " +
    "offsetYDp=$offsetYDp, " +
    "elevationDp=$elevationDp, " +
    "borderColorArgb=$borderColorArgb, " +
    "borderWidthDp=$borderWidthDp, " +
    "gradientVertical=$gradientVertical, " +
    "gradientColorsArgb=$gradientColorsArgb, " +
    "gradientStops=$gradientStops, " +
    "gradientDirection=$gradientDirection, " +
    "cornerTopStartDp=$cornerTopStartDp, " +
    "cornerTopEndDp=$cornerTopEndDp, " +
    "cornerBottomStartDp=$cornerBottomStartDp, " +
    "cornerBottomEndDp=$cornerBottomEndDp, " +
    "children=$children" +
    ")"
}
