/*
 * Draws a Material 3 Icon from the vector that iconOrPlaceholder returns for name. Size, tint and
 * description are Compose state that the setters write and value reads.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.Icon

/** The named icon via [iconOrPlaceholder]; a tint of 0 keeps the content color. */
internal class ComposeUiIcon : Icon<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var name: String by mutableStateOf("")
  /**
   * Defaults to 24dp; value always appends size(sizeDp) after the incoming modifier, even when the
   * value is 0.
   */
  private var sizeDp: Int by mutableStateOf(24)
  private var tintArgb: Int by mutableStateOf(0)
  private var contentDescription: String by mutableStateOf("")

  override fun name(name: String) {
    this.name = name
  }

  override fun sizeDp(sizeDp: Int) {
    this.sizeDp = sizeDp
  }

  override fun tintArgb(tintArgb: Int) {
    this.tintArgb = tintArgb
  }

  override fun contentDescription(contentDescription: String) {
    this.contentDescription = contentDescription
  }

  /**
   * An empty description becomes null, which marks the icon as decorative for accessibility. The
   * fallback tint is LocalContentColor, read from the surrounding composition at each
   * recomposition.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.Icon(
      imageVector = iconOrPlaceholder(name),
      contentDescription = contentDescription.ifEmpty { null },
      modifier = m.size(sizeDp.dp),
      tint = if (tintArgb != 0) Color(tintArgb) else LocalContentColor.current,
    )
  }
}
