/*
 * Builds a Material 3 OutlinedButton from nine Compose state fields that its setters write and
 * value reads, so each setter call recomposes the button in place. value picks shape, colours and
 * border from those fields, and shape and border fall back to ButtonDefaults when unset. It then
 * lays out an optional Coil-loaded icon, a gap and the text in the button's row.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import dev.obdezo.material.widget.OutlinedButton

/**
 * An [OutlinedButton]; a non-empty iconUrl puts that image, loaded through [imageLoader], before
 * the text. Colors and the corner radius at 0 keep the theme's.
 */
internal class ComposeUiOutlinedButton(
  private val imageLoader: ImageLoader,
) : OutlinedButton<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var text: String by mutableStateOf("")
  private var enabled: Boolean by mutableStateOf(true)
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  private var iconUrl: String by mutableStateOf("")
  /**
   * Used only when iconUrl is non-empty; 18dp by default, set apart from the text size.
   */
  private var iconSizeDp: Int by mutableStateOf(18)
  private var containerArgb: Int by mutableStateOf(0)
  private var contentArgb: Int by mutableStateOf(0)
  private var borderArgb: Int by mutableStateOf(0)
  private var cornerRadiusDp: Int by mutableStateOf(0)

  override fun text(text: String) {
    this.text = text
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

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

  /**
   * A set borderArgb gives a fixed 1dp stroke in that colour, whatever the enabled state. At 0,
   * the border comes from outlinedButtonBorder, which takes the enabled flag. Only the enabled
   * container and content colours are overridden.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.OutlinedButton(
      onClick = { onClick?.invoke() },
      modifier = m,
      enabled = enabled,
      shape = if (cornerRadiusDp > 0) RoundedCornerShape(cornerRadiusDp.dp) else ButtonDefaults.outlinedShape,
      colors = ButtonDefaults.outlinedButtonColors(
        containerColor = if (containerArgb != 0) Color(containerArgb) else Color.Unspecified,
        contentColor = if (contentArgb != 0) Color(contentArgb) else Color.Unspecified,
      ),
      border = if (borderArgb != 0) BorderStroke(1.dp, Color(borderArgb)) else ButtonDefaults.outlinedButtonBorder(enabled),
    ) {
      // With an icon, the row reads icon, 8dp gap, then text; an empty URL drops both the icon and
      // the gap.
      if (iconUrl.isNotEmpty()) {
        // The image is drawn in an iconSizeDp square whatever its source size, and its null
        // contentDescription leaves it without a label.
        AsyncImage(
          model = iconUrl,
          contentDescription = null,
          imageLoader = imageLoader,
          modifier = Modifier.size(iconSizeDp.dp),
        )
        Spacer(Modifier.width(8.dp))
      }
      // Text is always emitted, even when empty, so an icon-only button still ends with an empty
      // Text after the gap.
      Text(text)
    }
  }
}
