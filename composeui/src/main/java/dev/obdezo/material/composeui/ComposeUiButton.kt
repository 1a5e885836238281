/*
 * Maps the widget's Button setters onto Compose state read by a Material 3 filled button, so each
 * setter call recomposes the button with the new value rather than rebuilding it.
 */
package dev.obdezo.material.composeui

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
import dev.obdezo.material.widget.Button

/**
 * A [Button] backed by Material 3 [androidx.compose.material3.Button]. A color of 0 and a corner
 * radius of 0 keep the theme's color and shape; a null text leaves the button without a label.
 */
internal class ComposeUiButton : Button<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var text: String? by mutableStateOf(null)
  private var enabled: Boolean by mutableStateOf(true)
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  private var containerArgb: Int by mutableStateOf(0)
  private var contentArgb: Int by mutableStateOf(0)
  private var cornerRadiusDp: Int by mutableStateOf(0)

  override fun text(text: String?) {
    this.text = text
  }

  override fun enabled(enabled: Boolean) {
    this.enabled = enabled
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override fun containerArgb(containerArgb: Int) {
    this.containerArgb = containerArgb
  }

  override fun contentArgb(contentArgb: Int) {
    this.contentArgb = contentArgb
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  /**
   * onClick is read when the button is clicked, so a later swap takes effect at once. While it is
   * null a click does nothing, yet the button stays enabled unless enabled(false) is set. Only the
   * enabled container and content colours are passed, so disabled colours always come from
   * ButtonDefaults.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.Button(
      onClick = { onClick?.invoke() },
      modifier = m,
      enabled = enabled,
      shape = if (cornerRadiusDp > 0) RoundedCornerShape(cornerRadiusDp.dp) else ButtonDefaults.shape,
      colors = ButtonDefaults.buttonColors(
        containerColor = if (containerArgb != 0) Color(containerArgb) else Color.Unspecified,
        contentColor = if (contentArgb != 0) Color(contentArgb) else Color.Unspecified,
      ),
    ) {
      // With null text the content lambda emits nothing, leaving the button's content row empty.
      text?.let { Text(it) }
    }
  }
}
