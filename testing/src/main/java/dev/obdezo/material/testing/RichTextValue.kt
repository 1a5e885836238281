/*
 * Models a rich text widget as a comparable test value whose content is a list of TextSpan items
 * plus styling numbers. Equality and hashing use the modifier, the spans and all six style fields.
 * Two values therefore match only when their span lists are equal element by element and in the
 * same order. toWidget builds a live RichText from the material factory owned by the widget system
 * and pushes each field into it.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.api.TextSpan
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.RichText
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Defaults apply when a test leaves a field out: fontSize is 14, and align, lineHeightSp, maxLines
 * and colorArgb are zero.
 */
class RichTextValue(
  override val modifier: Modifier = Modifier,
  val spans: List<TextSpan>,
  val fontSize: Int = 14,
  val bold: Boolean = false,
  val align: Int = 0,
  val lineHeightSp: Int = 0,
  val maxLines: Int = 0,
  val colorArgb: Int = 0
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()
  override fun equals(other: Any?): Boolean {
    return other is RichTextValue && other.modifier == modifier && other.spans == spans &&
        other.fontSize == fontSize && other.bold == bold && other.align == align &&
        other.lineHeightSp == lineHeightSp && other.maxLines == maxLines && other.colorArgb ==
        colorArgb
  }

  /**
   * Every field hashed here must also be compared in equals, because hashing one that equals
   * ignores would let equal values hash apart.
   */
  override fun hashCode(): Int = listOf(
      modifier,
      spans,
      fontSize,
      bold,
      align,
      lineHeightSp,
      maxLines,
      colorArgb
      ).hashCode()

  override fun toString(): String {
    return "RichTextValue(modifier=$modifier, spans=$spans, fontSize=$fontSize, bold=$bold, align=$align, lineHeightSp=$lineHeightSp, maxLines=$maxLines, colorArgb=$colorArgb)"
  }

  override fun toDebugString(): String = buildString {
    append("RichText")
    append("""
      |(
      |  spans = $spans, 
      |  fontSize = $fontSize, 
      |  bold = $bold, 
      |  align = $align, 
      |  lineHeightSp = $lineHeightSp, 
      |  maxLines = $maxLines, 
      |  colorArgb = $colorArgb
      |""".trimMargin())
    append(")")
  }

  /**
   * Throws ClassCastException for a widget system that is not a ObdezoMaterialWidgetFactoryOwner.
   * The modifier is assigned only after every property setter has run.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    val material =
        (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    val widget = material.RichText()
    widget.spans(spans)
    widget.fontSize(fontSize)
    widget.bold(bold)
    widget.align(align)
    widget.lineHeightSp(lineHeightSp)
    widget.maxLines(maxLines)
    widget.colorArgb(colorArgb)
    widget.modifier = modifier
    return widget
  }
}
