/*
 * Adapts Material 3's single-choice segmented button row. options, selectedIndex and onSelect are
 * snapshot state, so setting any of them recomposes the row.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.SegmentedButtonRow

/** One segment per option; a click reports its index, and selectedIndex() moves the selection. */
internal class ComposeUiSegmentedButtonRow : SegmentedButtonRow<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var options: List<String> by mutableStateOf(emptyList())
  /**
   * Compared with each segment's index; a value outside 0 until options.size, such as -1, leaves
   * every segment unselected.
   */
  private var selectedIndex: Int by mutableStateOf(0)
  private var onSelect: ((Int) -> Unit)? by mutableStateOf(null)

  override fun options(options: List<String>) {
    this.options = options
  }

  override fun selectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }

  override fun onSelect(onSelect: ((Int) -> Unit)?) {
    this.onSelect = onSelect
  }

  /**
   * A click only reports its index: the highlight moves only when the host calls selectedIndex()
   * with it, so if the callback is ignored the old segment stays selected.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    val labels = options
    SingleChoiceSegmentedButtonRow(modifier = m) {
      // itemShape gets the index and the total count, so the first and last segments take the
      // row's rounded outer ends.
      labels.forEachIndexed { index, label ->
        SegmentedButton(
          selected = index == selectedIndex,
          onClick = { onSelect?.invoke(index) },
          shape = SegmentedButtonDefaults.itemShape(index, labels.size),
        ) {
          Text(label)
        }
      }
    }
  }
}
