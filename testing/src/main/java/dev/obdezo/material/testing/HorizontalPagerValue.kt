/*
 * Holds the settings and child pages of a horizontal pager as a value that tests can compare, and
 * turns it into a real widget on demand. Every constructor field takes part in equals, hashCode
 * and both text forms, so two values match only when all seven agree. toWidget casts the widget
 * system to ObdezoMaterialWidgetFactoryOwner, so a system without it fails with
 * ClassCastException. It then copies the five scalar settings and the modifier, and converts each
 * child through the same system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.HorizontalPager
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class HorizontalPagerValue(
  override val modifier: Modifier = Modifier,
  val autoScrollMs: Int = 0,
  val showIndicator: Boolean = false,
  val indicatorActiveArgb: Int = 0,
  val indicatorInactiveArgb: Int = 0,
  val contentPaddingDp: Int = 0,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean {
    return other is HorizontalPagerValue &&
        other.modifier == modifier &&
        other.autoScrollMs == autoScrollMs &&
        other.showIndicator == showIndicator &&
        other.indicatorActiveArgb == indicatorActiveArgb &&
        other.indicatorInactiveArgb == indicatorInactiveArgb &&
        other.contentPaddingDp == contentPaddingDp &&
        other.children == children
  }

  override fun hashCode(): Int {
    return listOf(modifier, autoScrollMs, showIndicator, indicatorActiveArgb, indicatorInactiveArgb, contentPaddingDp, children).hashCode()
  }

  override fun toString(): String {
    return "HorizontalPagerValue(modifier=$modifier, autoScrollMs=$autoScrollMs, showIndicator=$showIndicator, indicatorActiveArgb=$indicatorActiveArgb, indicatorInactiveArgb=$indicatorInactiveArgb, contentPaddingDp=$contentPaddingDp, children=$children)"
  }
  
  override fun toDebugString(): String = buildString {
    append("HorizontalPager")
    // trimMargin drops the blank first line and strips each line through its '|'. The last line
    // keeps its now-empty content, so the block ends in a newline and the closing paren lands on
    // its own line. Colors print as decimal Ints, so 0xFF000000 shows as -16777216.
    append(
      """
        |(
        |  autoScrollMs = $autoScrollMs, 
        |  showIndicator = $showIndicator, 
        |  indicatorActiveArgb = $indicatorActiveArgb, 
        |  indicatorInactiveArgb = $indicatorInactiveArgb, 
        |  contentPaddingDp = $contentPaddingDp
        |""".trimMargin()
    )
    append(")")

    val childrenList = childrenLists[0]
    append(" {")
    if (childrenList.isNotEmpty()) {
      append('\n')
      append(childrenList.toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }

  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    with(widgetSystem.obdezoMaterial) {
      val widget = HorizontalPager()
      widget.autoScrollMs(autoScrollMs)
      widget.showIndicator(showIndicator)
      widget.indicatorActiveArgb(indicatorActiveArgb)
      widget.indicatorInactiveArgb(indicatorInactiveArgb)
      widget.contentPaddingDp(contentPaddingDp)
      widget.modifier = modifier
      // Children are inserted at increasing indices, so the pager's pages follow the list order.
      for ((index, child) in children.withIndex()) {
        widget.children.insert(index, child.toWidget(widgetSystem))
      }
      return widget
    }
  }
}
