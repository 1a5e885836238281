/*
 * Records the text, enabled state, click handler, icon, colors and corner radius an outlined
 * button is given, and copies them into an OutlinedButtonValue on each read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.OutlinedButton
import dev.obdezo.testing.WidgetValue

class MutableOutlinedButton : OutlinedButton<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null
  private var enabled: Boolean? = null
  private var onClick: (() -> Unit)? = null
  private var iconUrl: String? = null
  /**
   * Sizes and colors are stored exactly as passed; nothing here checks their ranges, so a negative
   * iconSizeDp or cornerRadiusDp reaches the value unchanged.
   */
  private var iconSizeDp: Int? = null
  private var containerArgb: Int? = null
  private var contentArgb: Int? = null
  private var borderArgb: Int? = null
  private var cornerRadiusDp: Int? = null

  override fun text(text: String) {
    this.text = text
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  /**
   * Unlike the other setters this is optional; value passes null through
   * when unset.
   */
  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override fun iconUrl(iconUrl: String) {
    this.iconUrl = iconUrl
  }

  override fun iconSizeDp(iconSizeDp: Int) {
    this.iconSizeDp = iconSizeDp
  }

  override fun containerArgb(containerArgb: Int) {
    this.containerArgb = containerArgb
  }

  override fun contentArgb(contentArgb: Int) {
    this.contentArgb = contentArgb
  }

  override fun borderArgb(borderArgb: Int) {
    this.borderArgb = borderArgb
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  override val value: WidgetValue
    get() {
      // Eight of the ten arguments go through !!, so text, enabled, iconUrl, iconSizeDp, the three
      // Argb setters and cornerRadiusDp must all be called before reading value, or it throws
      // NullPointerException; modifier has a default and onClick may stay null.
      return OutlinedButtonValue(
        modifier = modifier,
        text = text!!,
        enabled = enabled!!,
        onClick = onClick,
        iconUrl = iconUrl!!,
        iconSizeDp = iconSizeDp!!,
        containerArgb = containerArgb!!,
        contentArgb = contentArgb!!,
        borderArgb = borderArgb!!,
        cornerRadiusDp = cornerRadiusDp!!,
      )
    }
}
