/*
 * Describes a StyledText widget as a plain immutable value so tests can compare, print and rebuild
 * it. All fifteen properties feed equality, hashing and toString. toWidget turns the value into a
 * live widget: it casts the widget system to ObdezoMaterialWidgetFactoryOwner, creates a
 * StyledText from its factory and pushes each property through its setter. Only text has no
 * default; fontSize defaults to 14, every other number to 0 and every flag to false.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.StyledText
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class StyledTextValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val fontSize: Int = 14,
  val bold: Boolean = false,
  val colorArgb: Int = 0,
  val align: Int = 0,
  val maxLines: Int = 0,
  val overflow: Int = 0,
  val lineHeightSp: Int = 0,
  val letterSpacingX100: Int = 0,
  val italic: Boolean = false,
  val underline: Boolean = false,
  val strikethrough: Boolean = false,
  val weight: Int = 0,
  val colorRole: Int = 0,
) : WidgetValue {
  /**
   * An empty list of slots marks this value as having no children.
   */
  override val childrenLists: List<List<WidgetValue>> get() = listOf(
  )

  /**
   * Compares all fifteen properties with ==, so two values built from the same arguments are equal
   * regardless of identity.
   */
  override fun equals(other: Any?): Boolean = other is StyledTextValue &&
      other.modifier == modifier &&
      other.text == text &&
      other.fontSize == fontSize &&
      other.bold == bold &&
      other.colorArgb == colorArgb &&
      other.align == align &&
      other.maxLines == maxLines &&
      other.overflow == overflow &&
      other.lineHeightSp == lineHeightSp &&
      other.letterSpacingX100 == letterSpacingX100 &&
      other.italic == italic &&
      other.underline == underline &&
      other.strikethrough == strikethrough &&
      other.weight == weight &&
      other.colorRole == colorRole

  /**
   * Hashes the same fifteen properties that equals compares, wrapped in a list, so equal values
   * always get equal hash codes.
   */
  override fun hashCode(): Int = listOf(modifier, text, fontSize, bold, colorArgb, align, maxLines, overflow, lineHeightSp, letterSpacingX100, italic, underline, strikethrough, weight, colorRole).hashCode()

  override fun toString(): String = "StyledTextValue(modifier=$modifier, text=$text, fontSize=$fontSize, bold=$bold, colorArgb=$colorArgb, align=$align, maxLines=$maxLines, overflow=$overflow, lineHeightSp=$lineHeightSp, letterSpacingX100=$letterSpacingX100, italic=$italic, underline=$underline, strikethrough=$strikethrough, weight=$weight, colorRole=$colorRole)"

  /**
   * Unlike toString, this leaves out modifier. trimMargin drops the opening blank line and strips
   * everything up to each |. The final | line becomes empty, so the text ends in a newline. For
   * text "Hi" the output starts "StyledText(", puts "  text = Hi, " on its own line with a
   * trailing space, and ends with ")" on a line of its own.
   */
  override fun toDebugString(): String = buildString {
      append("StyledText")
      append(
        """
        |(
        |  text = $text, 
        |  fontSize = $fontSize, 
        |  bold = $bold, 
        |  colorArgb = $colorArgb, 
        |  align = $align, 
        |  maxLines = $maxLines, 
        |  overflow = $overflow, 
        |  lineHeightSp = $lineHeightSp, 
        |  letterSpacingX100 = $letterSpacingX100, 
        |  italic = $italic, 
        |  underline = $underline, 
        |  strikethrough = $strikethrough, 
        |  weight = $weight, 
        |  colorRole = $colorRole
        |""".trimMargin()
      )
      append(")")
    }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Only the type argument W is unchecked; a widget system that is not a
    // ObdezoMaterialWidgetFactoryOwner still throws ClassCastException here.
    @Suppress("UNCHECKED_CAST")
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    // Each setter receives the matching property by name. modifier is a settable property rather
    // than a setter call, and it is assigned after all the others.
    return widgetFactoryOwner.obdezoMaterial.StyledText().apply {
        this.text(text = this@StyledTextValue.text)
        this.fontSize(fontSize = this@StyledTextValue.fontSize)
        this.bold(bold = this@StyledTextValue.bold)
        this.colorArgb(colorArgb = this@StyledTextValue.colorArgb)
        this.align(align = this@StyledTextValue.align)
        this.maxLines(maxLines = this@StyledTextValue.maxLines)
        this.overflow(overflow = this@StyledTextValue.overflow)
        this.lineHeightSp(lineHeightSp = this@StyledTextValue.lineHeightSp)
        this.letterSpacingX100(letterSpacingX100 = this@StyledTextValue.letterSpacingX100)
        this.italic(italic = this@StyledTextValue.italic)
        this.underline(underline = this@StyledTextValue.underline)
        this.strikethrough(strikethrough = this@StyledTextValue.strikethrough)
        this.weight(weight = this@StyledTextValue.weight)
        this.colorRole(colorRole = this@StyledTextValue.colorRole)
        this.modifier = this@StyledTextValue.modifier
      }
  }
}
