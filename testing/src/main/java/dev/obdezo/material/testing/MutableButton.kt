/*
 * Stores the last value given to each Button setter and reports them with the modifier as a
 * ButtonValue when value is read. Setters only assign, so the order of calls does not matter, and
 * a later call replaces an earlier one.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Button
import dev.obdezo.testing.WidgetValue

public class MutableButton : Button<WidgetValue> {
  override public var modifier: Modifier = Modifier

  /**
   * Null is a valid recorded state here because the setter accepts null and value passes it
   * through, unlike the fields read with !!.
   */
  private var text: String? = null

  private var enabled: Boolean? = null

  private var onClick: (() -> Unit)? = null

  private var containerArgb: Int? = null

  private var contentArgb: Int? = null

  private var cornerRadiusDp: Int? = null

  override public fun text(text: String?) {
    this.text = text
  }

  override public fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override public fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override public fun containerArgb(containerArgb: Int) {
    this.containerArgb = containerArgb
  }

  override public fun contentArgb(contentArgb: Int) {
    this.contentArgb = contentArgb
  }

  override public fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  /**
   * enabled, containerArgb, contentArgb and cornerRadiusDp must all be set before this read, or !!
   * throws NullPointerException. text and onClick may stay null.
   */
  override public val value: WidgetValue get() = ButtonValue(
    modifier = this.modifier,
    text = this.text,
    enabled = this.enabled!!,
    onClick = this.onClick,
    containerArgb = this.containerArgb!!,
    contentArgb = this.contentArgb!!,
    cornerRadiusDp = this.cornerRadiusDp!!,
  )
}
