/*
 * Stores the span list and styling a rich text widget is given and packs them into a RichTextValue
 * when value is read. Setters overwrite the previous value without checks. The getter assembles a
 * new object from the current fields on each read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.api.TextSpan
import dev.obdezo.material.widget.RichText
import dev.obdezo.testing.WidgetValue

public class MutableRichText : RichText<WidgetValue> {

  override var modifier: Modifier = Modifier
  private var spans: List<TextSpan>? = null
  private var fontSize: Int? = null
  private var bold: Boolean? = null
  private var align: Int? = null
  private var lineHeightSp: Int? = null
  private var maxLines: Int? = null
  private var colorArgb: Int? = null

  override fun spans(spans: List<TextSpan>) {
    this.spans = spans
  }
  override fun fontSize(fontSize: Int) {
    this.fontSize = fontSize
  }
  override fun bold(bold: Boolean) {
    this.bold = bold
  }
  override fun align(align: Int) {
    this.align = align
  }
  override fun lineHeightSp(lineHeightSp: Int) {
    this.lineHeightSp = lineHeightSp
  }
  override fun maxLines(maxLines: Int) {
    this.maxLines = maxLines
  }
  override fun colorArgb(colorArgb: Int) {
    this.colorArgb = colorArgb
  }

  /**
   * Every property except modifier is read with !!, so one that was never set, such as
   * lineHeightSp, makes this getter throw NullPointerException.
   */
  override val value: WidgetValue
    get() = RichTextValue(
        modifier = modifier,
        spans = spans!!,
        fontSize = fontSize!!,
        bold = bold!!,
        align = align!!,
        lineHeightSp = lineHeightSp!!,
        maxLines = maxLines!!,
        colorArgb = colorArgb!!,
      )
}
