/*
 * Describes an expected segmented button row with its option labels, selected position and
 * optional selection callback. The callback is carried into the built widget but takes no part in
 * comparison or text output. The row has no child slots.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class SegmentedButtonRowValue(
  override val modifier: Modifier = Modifier,
  public val options: List<String>,
  public val selectedIndex: Int = 0,
  public val onSelect: ((Int) -> Unit)? = null
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * onSelect is left out here and in hashCode, so two values that differ only in their callback
   * compare equal.
   */
  override fun equals(other: Any?): Boolean = other is SegmentedButtonRowValue &&
      other.modifier == modifier &&
      other.options == options &&
      other.selectedIndex == selectedIndex

  override fun hashCode(): Int = listOf(
      modifier,
      options,
      selectedIndex
  ).hashCode()

  override fun toString(): String = "SegmentedButtonRowValue(" +
    "modifier=$modifier, " +
    "options=$options, " +
    "selectedIndex=$selectedIndex)"

  /**
   * trimMargin drops the blank first line and cuts each remaining line up to its bar, which leaves
   * an empty last line. So options [A, B] with selectedIndex 0 render as "SegmentedButtonRow(",
   * then "  options = [A, B], " and "  selectedIndex = 0" each on its own line, then ")".
   */
  override fun toDebugString(): String = buildString {
    append("SegmentedButtonRow")
    append(
      ("\n        |(\n        |  options = $options, " +
        "\n        |  selectedIndex = $selectedIndex\n        |").trimMargin()
    )
    append(")")
  }

  /**
   * Options, selectedIndex, onSelect and modifier all reach the widget.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    @Suppress("UNCHECKED_CAST") val widget =
      (widgetSystem as
          ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.SegmentedButtonRow()
    widget.options(options)
    widget.selectedIndex(selectedIndex)
    widget.onSelect(onSelect)
    widget.modifier = modifier
    return widget
  }
}
