/*
 * Renders a list of text spans as one Material 3 Text. Size, weight, alignment, line height, line
 * limit and color apply to the whole widget and come from snapshot-state fields that each setter
 * updates, so any setter call recomposes the text. The annotated string is rebuilt from spans on
 * each composition.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dev.obdezo.material.api.TextSpan
import dev.obdezo.material.widget.RichText

/** The spans joined into one Text; a span's non-zero color overrides the widget's own. */
internal class ComposeUiRichText : RichText<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var spans: List<TextSpan> by mutableStateOf(emptyList())
  /**
   * Starts at 14 sp; 0 or below leaves the size to the text style.
   */
  private var fontSize: Int by mutableStateOf(14)
  private var bold: Boolean by mutableStateOf(false)
  private var align: Int by mutableStateOf(0)
  private var lineHeightSp: Int by mutableStateOf(0)
  /**
   * 0, the starting value, means no line limit and becomes Int.MAX_VALUE.
   */
  private var maxLines: Int by mutableStateOf(0)
  private var colorArgb: Int by mutableStateOf(0)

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

  override val value: @Composable (Modifier) -> Unit = { m ->
    val text = buildAnnotatedString {
      for (span in spans) {
        // Example: a span with color 0 under a widget colorArgb of 0 keeps the style's color. A
        // span with color 0 under a non-zero colorArgb draws in that colorArgb.
        if (span.colorArgb != 0) {
          withStyle(SpanStyle(color = Color(span.colorArgb))) { append(span.text) }
        } else {
          append(span.text)
        }
      }
    }
    Text(
      text = text,
      modifier = m,
      color = if (colorArgb != 0) Color(colorArgb) else Color.Unspecified,
      fontSize = if (fontSize > 0) fontSize.sp else TextUnit.Unspecified,
      fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
      textAlign = textAlignOf(align),
      lineHeight = if (lineHeightSp > 0) lineHeightSp.sp else TextUnit.Unspecified,
      maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
    )
  }
}
