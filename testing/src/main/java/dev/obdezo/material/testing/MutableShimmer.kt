/*
 * Stores a shimmer's width, height and corner radius in dp and combines them with the modifier
 * into a ShimmerValue on each read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Shimmer
import dev.obdezo.testing.WidgetValue

public class MutableShimmer : Shimmer<WidgetValue> {

  override var modifier: Modifier = Modifier
  private var widthDp: Int? = null
  private var heightDp: Int? = null
  private var cornerRadiusDp: Int? = null

  override fun widthDp(widthDp: Int) {
    this.widthDp = widthDp
  }
  override fun heightDp(heightDp: Int) {
    this.heightDp = heightDp
  }
  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  /**
   * All three sizes must be set before this read, since each passes through !! and throws
   * NullPointerException while still null.
   */
  override val value: WidgetValue
    get() = ShimmerValue(
        modifier = modifier,
        widthDp = widthDp!!,
        heightDp = heightDp!!,
        cornerRadiusDp = cornerRadiusDp!!,
      )
}
