/*
 * A pager contract over children, with an Int auto-scroll interval in milliseconds, an indicator
 * toggle with active and inactive Int colors, and Int content padding.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface HorizontalPager<W> : Widget<W> {
  val children: Widget.Children<W>
  fun autoScrollMs(autoScrollMs: Int)
  fun showIndicator(showIndicator: Boolean)
  fun indicatorActiveArgb(indicatorActiveArgb: Int)
  fun indicatorInactiveArgb(indicatorInactiveArgb: Int)
  fun contentPaddingDp(contentPaddingDp: Int)
}
