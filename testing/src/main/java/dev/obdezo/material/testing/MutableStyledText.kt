/*
 * Stands in for a styled text widget in tests. Each setter stores its argument in a nullable
 * field, and the last call wins. Reading value builds a new StyledTextValue snapshot from the
 * current modifier and those fields. Unlike the box, it has no children slot and no callback, so
 * every one of its fields must have been set before a snapshot can be taken.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.StyledText
import dev.obdezo.testing.WidgetValue

class MutableStyledText : StyledText<WidgetValue> {
  /**
   * Starts as the empty chain, so a snapshot does not depend on a modifier ever being assigned.
   */
  override var modifier: Modifier = Modifier
  /**
   * Null marks a property whose setter has not run; since the value getter unwraps every field,
   * the widget is only readable once all fourteen have been set at least once.
   */
  private var text: String? = null
  private var fontSize: Int? = null
  private var bold: Boolean? = null
  private var colorArgb: Int? = null
  private var align: Int? = null
  private var maxLines: Int? = null
  private var overflow: Int? = null
  private var lineHeightSp: Int? = null
  private var letterSpacingX100: Int? = null
  private var italic: Boolean? = null
  private var underline: Boolean? = null
  private var strikethrough: Boolean? = null
  private var weight: Int? = null
  private var colorRole: Int? = null

  override fun text(text: String) {
    this.text = text
  }

  override fun fontSize(fontSize: Int) {
    this.fontSize = fontSize
  }

  override fun bold(bold: Boolean) {
    this.bold = bold
  }

  override fun colorArgb(colorArgb: Int) {
    this.colorArgb = colorArgb
  }

  override fun align(align: Int) {
    this.align = align
  }

  override fun maxLines(maxLines: Int) {
    this.maxLines = maxLines
  }

  override fun overflow(overflow: Int) {
    this.overflow = overflow
  }

  override fun lineHeightSp(lineHeightSp: Int) {
    this.lineHeightSp = lineHeightSp
  }

  override fun letterSpacingX100(letterSpacingX100: Int) {
    this.letterSpacingX100 = letterSpacingX100
  }

  override fun italic(italic: Boolean) {
    this.italic = italic
  }

  override fun underline(underline: Boolean) {
    this.underline = underline
  }

  override fun strikethrough(strikethrough: Boolean) {
    this.strikethrough = strikethrough
  }

  override fun weight(weight: Int) {
    this.weight = weight
  }

  override fun colorRole(colorRole: Int) {
    this.colorRole = colorRole
  }

  /**
   * Reading value before every property setter ran throws NullPointerException from !!.
   */
  override val value: WidgetValue get() = StyledTextValue(
    modifier = modifier,
    text = text!!,
    fontSize = fontSize!!,
    bold = bold!!,
    colorArgb = colorArgb!!,
    align = align!!,
    maxLines = maxLines!!,
    overflow = overflow!!,
    lineHeightSp = lineHeightSp!!,
    letterSpacingX100 = letterSpacingX100!!,
    italic = italic!!,
    underline = underline!!,
    strikethrough = strikethrough!!,
    weight = weight!!,
    colorRole = colorRole!!,
  )
}
