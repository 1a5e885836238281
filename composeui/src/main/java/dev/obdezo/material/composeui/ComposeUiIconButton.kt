/*
 * Puts a Coil-loaded image inside a Material 3 IconButton. The URL and click callback are Compose
 * state, so setting a new URL recomposes and loads the new image.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import dev.obdezo.material.widget.IconButton

/** An [IconButton] whose 24dp icon is the image at imageUrl, loaded through [imageLoader]. */
internal class ComposeUiIconButton(
  private val imageLoader: ImageLoader,
) : IconButton<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var imageUrl: String by mutableStateOf("")
  private var onClick: (() -> Unit)? by mutableStateOf(null)

  override fun imageUrl(imageUrl: String) {
    this.imageUrl = imageUrl
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.IconButton(onClick = { onClick?.invoke() }, modifier = m) {
      // The image gets a fresh Modifier for its fixed size, while the incoming modifier goes to
      // the button. With a null contentDescription, the button gets no accessible label from this
      // image.
      AsyncImage(
        model = imageUrl,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = Modifier.size(24.dp),
      )
    }
  }
}
