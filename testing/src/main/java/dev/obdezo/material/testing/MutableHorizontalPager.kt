/*
 * Collects a horizontal pager's settings and children through its setters and assembles a
 * HorizontalPagerValue from them each time value is read. All five settings start null, so every
 * setter must run once before the first read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.HorizontalPager
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

/**
 * Mutable [HorizontalPager] backed only by `dev.obdezo.*`.
 */
public class MutableHorizontalPager : HorizontalPager<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var autoScrollMs: Int? = null
  private var showIndicator: Boolean? = null
  /**
   * Both indicator colours are kept as raw Int values and passed on unchanged.
   */
  private var indicatorActiveArgb: Int? = null
  private var indicatorInactiveArgb: Int? = null
  private var contentPaddingDp: Int? = null

  override val children: MutableListChildren<WidgetValue> = MutableListChildren()

  override fun autoScrollMs(autoScrollMs: Int) { this.autoScrollMs = autoScrollMs }
  override fun showIndicator(showIndicator: Boolean) { this.showIndicator = showIndicator }
  override fun indicatorActiveArgb(indicatorActiveArgb: Int) {
    this.indicatorActiveArgb = indicatorActiveArgb
  }
  override fun indicatorInactiveArgb(indicatorInactiveArgb: Int) {
    this.indicatorInactiveArgb = indicatorInactiveArgb
  }
  override fun contentPaddingDp(contentPaddingDp: Int) {
    this.contentPaddingDp = contentPaddingDp
  }

  /**
   * Each !! throws NullPointerException if its setter was skipped, and the children are mapped to
   * their own value snapshots in list order.
   */
  override val value: WidgetValue
    get() = HorizontalPagerValue(
      modifier = modifier,
      autoScrollMs = autoScrollMs!!,
      showIndicator = showIndicator!!,
      indicatorActiveArgb = indicatorActiveArgb!!,
      indicatorInactiveArgb = indicatorInactiveArgb!!,
      contentPaddingDp = contentPaddingDp!!,
      children = children.map { it.value },
    )
}
