/*
 * Describes an outlined text field as an immutable value for tests, so an expected widget can be
 * compared with, printed beside, or turned into a real widget. Equality, hashing and both string
 * forms cover every property except onValueChange, so two values that differ only in their
 * callback count as equal. toWidget goes the other way: it takes the material factory from the
 * widget system, creates an OutlinedTextField and copies each property onto it, the callback
 * included.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.OutlinedTextField
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class OutlinedTextFieldValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val placeholder: String = "",
  val onValueChange: ((String) -> Unit)? = null,
  val label: String = "",
  val leadingText: String = "",
  val keyboardType: Int = 0,
  val singleLine: Boolean = true,
  val maxLines: Int = 1,
  val isError: Boolean = false,
  val supportingText: String = "",
  val borderArgb: Int = 0,
  val cornerRadiusDp: Int = 0
) : WidgetValue {
  /**
   * A text field is a leaf, so it reports no child lists and tree walks stop here.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()
  override fun equals(other: Any?): Boolean {
    return other is OutlinedTextFieldValue && other.modifier == modifier && other.text == text &&
        other.placeholder == placeholder && other.label == label && other.leadingText == leadingText
        && other.keyboardType == keyboardType && other.singleLine == singleLine && other.maxLines ==
        maxLines && other.isError == isError && other.supportingText == supportingText &&
        other.borderArgb == borderArgb && other.cornerRadiusDp == cornerRadiusDp
  }

  /**
   * Hashes the same twelve properties that equals compares, so equal values always share a hash
   * even when their onValueChange lambdas differ.
   */
  override fun hashCode(): Int = listOf(
      modifier,
      text,
      placeholder,
      label,
      leadingText,
      keyboardType,
      singleLine,
      maxLines,
      isError,
      supportingText,
      borderArgb,
      cornerRadiusDp
      ).hashCode()

  override fun toString(): String {
    return "OutlinedTextFieldValue(modifier=$modifier, text=$text, placeholder=$placeholder, label=$label, leadingText=$leadingText, keyboardType=$keyboardType, singleLine=$singleLine, maxLines=$maxLines, isError=$isError, supportingText=$supportingText, borderArgb=$borderArgb, cornerRadiusDp=$cornerRadiusDp)"
  }

  /**
   * Leaves out the modifier and the callback. The final margin line turns into an empty last line,
   * so the closing parenthesis lands on a line of its own.
   */
  override fun toDebugString(): String = buildString {
    append("OutlinedTextField")
    append("""
      |(
      |  text = $text, 
      |  placeholder = $placeholder, 
      |  label = $label, 
      |  leadingText = $leadingText, 
      |  keyboardType = $keyboardType, 
      |  singleLine = $singleLine, 
      |  maxLines = $maxLines, 
      |  isError = $isError, 
      |  supportingText = $supportingText, 
      |  borderArgb = $borderArgb, 
      |  cornerRadiusDp = $cornerRadiusDp
      |""".trimMargin())
    append(")")
  }

  /**
   * Throws ClassCastException unless widgetSystem implements ObdezoMaterialWidgetFactoryOwner.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    val material =
        (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    val widget = material.OutlinedTextField()
    widget.text(text)
    widget.placeholder(placeholder)
    widget.label(label)
    widget.leadingText(leadingText)
    widget.keyboardType(keyboardType)
    widget.singleLine(singleLine)
    widget.maxLines(maxLines)
    widget.isError(isError)
    widget.supportingText(supportingText)
    widget.borderArgb(borderArgb)
    widget.cornerRadiusDp(cornerRadiusDp)
    // The callback is passed as is, null included. It is set after the displayed properties and
    // before the modifier.
    widget.onValueChange(onValueChange)
    widget.modifier = modifier
    return widget
  }
}
