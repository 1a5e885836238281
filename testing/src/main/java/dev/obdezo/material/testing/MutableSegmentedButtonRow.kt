/*
 * Records a segmented button row's option labels, selected index and selection handler, and builds
 * a SegmentedButtonRowValue from them each time value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.SegmentedButtonRow
import dev.obdezo.testing.WidgetValue

public class MutableSegmentedButtonRow : SegmentedButtonRow<WidgetValue> {

  override var modifier: Modifier = Modifier
  private var options: List<String>? = null
  private var selectedIndex: Int? = null
  private var onSelect: ((Int) -> Unit)? = null

  override fun options(options: List<String>) {
    this.options = options
  }
  /**
   * Stored as given, with no check that the index falls within options.
   */
  override fun selectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }
  /**
   * Optional handler, so it may stay null.
   */
  override public fun onSelect(onSelect: ((Int) -> Unit)?) {
    this.onSelect = onSelect
  }

  /**
   * Both options and selectedIndex must be set first, or !! throws NullPointerException.
   */
  override val value: WidgetValue
    get() = SegmentedButtonRowValue(
        modifier = modifier,
        options = options!!,
        selectedIndex = selectedIndex!!,
        onSelect = onSelect,
      )
}
