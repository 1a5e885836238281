/*
 * Shows the image at url through Coil's AsyncImage with the ImageLoader given at construction; url
 * and onClick are Compose state written by the setters.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import coil3.compose.AsyncImage
import dev.obdezo.material.widget.Image

/** An [Image] loaded from its URL through [imageLoader]; a set onClick makes it clickable. */
internal class ComposeUiImage(
  private val imageLoader: ImageLoader,
) : Image<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var url: String by mutableStateOf("")
  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override fun url(url: String) {
    this.url = url
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * Clearing onClick recomposes this check and removes the click target. The inner lambda re-reads
   * onClick when tapped. With no content description, the image is treated as decorative.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    AsyncImage(
      model = url,
      contentDescription = null,
      imageLoader = imageLoader,
      modifier = if (onClick == null) m else m.clickable { onClick?.invoke() },
    )
  }
}
