/*
 * Renders one Material 3 Text from snapshot-state settings that each setter writes, so any setter
 * call recomposes it. The value lambda resolves a color from colorRole against the current
 * MaterialTheme scheme and falls back to colorArgb. It then converts the integer codes for weight,
 * spacing, decoration, alignment, overflow and line limit into Compose values, using textAlignOf
 * as the rich text widget does.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import dev.obdezo.material.widget.StyledText

/**
 * A [StyledText] drawn with Material 3 Text. Zero sizes, spacings and line counts keep the
 * defaults. colorRole codes follow the interface's list: 1 Primary, 2 Secondary, 3 Tertiary,
 * 4 Error, 5 Outline, 6 OnSurface, 7 OnSurfaceVariant, 8 InverseOnSurface; 0 or any other code is
 * unset.
 */
internal class ComposeUiStyledText : StyledText<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var text: String by mutableStateOf("")
  /**
   * Starts at 14 sp; 0 or below leaves the size to the text style.
   */
  private var fontSize: Int by mutableStateOf(14)
  private var bold: Boolean by mutableStateOf(false)
  private var colorArgb: Int by mutableStateOf(0)
  private var align: Int by mutableStateOf(0)
  private var maxLines: Int by mutableStateOf(0)
  /**
   * 1 ellipsizes, 2 lets text draw past its bounds, and any other code clips.
   */
  private var overflow: Int by mutableStateOf(0)
  private var lineHeightSp: Int by mutableStateOf(0)
  /**
   * Hundredths of an em: 5 gives 0.05 em and -10 gives -0.1 em; 0 keeps the style's spacing.
   */
  private var letterSpacingX100: Int by mutableStateOf(0)
  private var italic: Boolean by mutableStateOf(false)
  /**
   * Combined with strikethrough when both are set, so the text is underlined and struck through at
   * once; with neither there is no decoration.
   */
  private var underline: Boolean by mutableStateOf(false)
  private var strikethrough: Boolean by mutableStateOf(false)
  /**
   * Any non-zero weight replaces bold, so weight(300) with bold(true) draws at 300; Compose's
   * FontWeight accepts only 1 to 1000.
   */
  private var weight: Int by mutableStateOf(0)
  private var colorRole: Int by mutableStateOf(0)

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

  override val value: @Composable (Modifier) -> Unit = { m ->
    val scheme = MaterialTheme.colorScheme
    val roleColor = when (colorRole) {
      1 -> scheme.primary
      2 -> scheme.secondary
      3 -> scheme.tertiary
      4 -> scheme.error
      5 -> scheme.outline
      6 -> scheme.onSurface
      7 -> scheme.onSurfaceVariant
      8 -> scheme.inverseOnSurface
      else -> Color.Unspecified
    }
    Text(
      text = text,
      modifier = m,
      color = if (roleColor != Color.Unspecified) roleColor else if (colorArgb != 0) Color(colorArgb) else Color.Unspecified,
      fontSize = if (fontSize > 0) fontSize.sp else TextUnit.Unspecified,
      fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
      fontWeight = if (weight != 0) FontWeight(weight) else if (bold) FontWeight.Bold else FontWeight.Normal,
      letterSpacing = if (letterSpacingX100 != 0) (letterSpacingX100 / 100f).em else TextUnit.Unspecified,
      textDecoration = TextDecoration.combine(
        listOfNotNull(
          TextDecoration.Underline.takeIf { underline },
          TextDecoration.LineThrough.takeIf { strikethrough },
        ),
      ),
      textAlign = textAlignOf(align),
      lineHeight = if (lineHeightSp > 0) lineHeightSp.sp else TextUnit.Unspecified,
      overflow = when (overflow) {
        1 -> TextOverflow.Ellipsis
        2 -> TextOverflow.Visible
        else -> TextOverflow.Clip
      },
      maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
    )
  }
}

/** Align codes shared by the text widgets: 1 centers, 2 ends, anything else starts. */
internal fun textAlignOf(align: Int): TextAlign = when (align) {
  1 -> TextAlign.Center
  2 -> TextAlign.End
  else -> TextAlign.Start
}
