/*
 * Records the properties an outlined text field widget receives through its setters, then turns
 * them into one OutlinedTextFieldValue when value is read. Each setter only stores its argument in
 * a nullable field, so a later call replaces an earlier one. Nothing is checked until value is
 * read. The getter builds a fresh value object from the fields as they stand at that moment.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.OutlinedTextField
import dev.obdezo.testing.WidgetValue

public class MutableOutlinedTextField : OutlinedTextField<WidgetValue> {

  override var modifier: Modifier = Modifier
  /**
   * Null here means the setter has not been called yet. Every field but onValueChange must be set
   * before value is read.
   */
  private var text: String? = null
  private var placeholder: String? = null
  private var onValueChange: ((String) -> Unit)? = null
  private var label: String? = null
  private var leadingText: String? = null
  private var keyboardType: Int? = null
  private var singleLine: Boolean? = null
  private var maxLines: Int? = null
  private var isError: Boolean? = null
  private var supportingText: String? = null
  private var borderArgb: Int? = null
  private var cornerRadiusDp: Int? = null

  override fun text(text: String) {
    this.text = text
  }
  override fun placeholder(placeholder: String) {
    this.placeholder = placeholder
  }
  /**
   * The handler may stay null and is passed on
   * without a null check.
   */
  override public fun onValueChange(onValueChange: ((String) -> Unit)?) {
    this.onValueChange = onValueChange
  }
  override fun label(label: String) {
    this.label = label
  }
  override fun leadingText(leadingText: String) {
    this.leadingText = leadingText
  }
  override fun keyboardType(keyboardType: Int) {
    this.keyboardType = keyboardType
  }
  override fun singleLine(singleLine: Boolean) {
    this.singleLine = singleLine
  }
  override fun maxLines(maxLines: Int) {
    this.maxLines = maxLines
  }
  override fun isError(isError: Boolean) {
    this.isError = isError
  }
  override fun supportingText(supportingText: String) {
    this.supportingText = supportingText
  }
  override fun borderArgb(borderArgb: Int) {
    this.borderArgb = borderArgb
  }
  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  /**
   * Every required field goes through !!, so reading value before, for example, maxLines has been
   * set throws NullPointerException. The modifier starts as Modifier and onValueChange is passed
   * on as given.
   */
  override val value: WidgetValue
    get() = OutlinedTextFieldValue(
        modifier = modifier,
        text = text!!,
        placeholder = placeholder!!,
        onValueChange = onValueChange,
        label = label!!,
        leadingText = leadingText!!,
        keyboardType = keyboardType!!,
        singleLine = singleLine!!,
        maxLines = maxLines!!,
        isError = isError!!,
        supportingText = supportingText!!,
        borderArgb = borderArgb!!,
        cornerRadiusDp = cornerRadiusDp!!,
      )
}
