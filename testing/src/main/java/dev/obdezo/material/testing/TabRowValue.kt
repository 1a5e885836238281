/*
 * Describes an expected tab row for tests as plain values: a selected index and an ordered list of
 * child tab values. toWidget builds a live TabRow through the material factory and converts each
 * tab with the same widget system. equals, hashCode, toString and toDebugString use only the held
 * fields, and tabs are compared element by element.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class TabRowValue(
  override val modifier: Modifier = Modifier,
  val selectedIndex: Int = 0,
  val tabs: List<WidgetValue> = emptyList()
) : WidgetValue {
  /**
   * tabs is the only child list, so childrenLists[0] in toDebugString is the same list as tabs.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(tabs)

  /**
   * Throws ClassCastException unless widgetSystem also implements
   * ObdezoMaterialWidgetFactoryOwner.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.TabRow().apply {
      selectedIndex(this@TabRowValue.selectedIndex)
      this.modifier = this@TabRowValue.modifier
      // Inserting at indices 0, 1, 2 in turn keeps the widget's tabs in the same order as the tabs
      // list.
      this@TabRowValue.tabs.forEachIndexed { index, tab ->
        this.tabs.insert(index, tab.toWidget(widgetSystem))
      }
    }

  override fun equals(other: Any?): Boolean =
    other is TabRowValue &&
      other.modifier == modifier &&
      other.selectedIndex == selectedIndex &&
      other.tabs == tabs

  override fun hashCode(): Int = listOf(modifier, selectedIndex, tabs).hashCode()

  override fun toString(): String =
    "TabRowValue(modifier=$modifier, selectedIndex=$selectedIndex, tabs=$tabs)"

  override fun toDebugString(): String = buildString {
    append("TabRow")
    append(
      """
      |(
      |  selectedIndex = $selectedIndex
      |""".trimMargin()
    )
    // Close the opening `(`.
    append(")")

    append(" {")
    // Nest the tree that follows under `TabRow {`.
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      // Every child line gains two spaces, so a TabRow nested inside another is indented one level
      // deeper.
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }
}
