/*
 * Shows the image at url through Coil's AsyncImage, using the ImageLoader given at construction.
 * Setters write Compose state, and value reads it on each recomposition. From it, value builds the
 * modifier chain, picks the content scale and adds an optional tint filter, so changing a setting
 * redraws without a new instance.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import dev.obdezo.material.widget.AsyncImage

/**
 * An [AsyncImage] loaded through [imageLoader]. contentScale codes: 0 Fit, 1 Crop, 2 FillBounds,
 * 3 FillWidth, 4 FillHeight, 5 Inside, 6 None (others fit). Zero sizes, blur and tint are unset.
 */
internal class ComposeUiAsyncImage(
  private val imageLoader: ImageLoader,
) : AsyncImage<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var url: String by mutableStateOf("")
  private var contentScale: Int by mutableStateOf(0)
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  private var widthDp: Int by mutableStateOf(0)
  private var heightDp: Int by mutableStateOf(0)
  private var blurDp: Int by mutableStateOf(0)
  private var fillWidth: Boolean by mutableStateOf(false)
  /**
   * Sizes, blur and tint use 0 for unset. value tests sizes and blur with > 0, so negative values
   * there are ignored as well, while the tint test is != 0.
   */
  private var tintArgb: Int by mutableStateOf(0)

  override fun url(url: String) {
    this.url = url
  }

  override fun contentScale(contentScale: Int) {
    this.contentScale = contentScale
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override fun widthDp(widthDp: Int) {
    this.widthDp = widthDp
  }

  override fun heightDp(heightDp: Int) {
    this.heightDp = heightDp
  }

  override fun blurDp(blurDp: Int) {
    this.blurDp = blurDp
  }

  override fun fillWidth(fillWidth: Boolean) {
    this.fillWidth = fillWidth
  }

  override fun tintArgb(tintArgb: Int) {
    this.tintArgb = tintArgb
  }

  /**
   * Modifiers are added only for set values and in this order. fillMaxWidth comes before width, so
   * with both set the later width has to fit inside the full-width constraint. clickable comes
   * last, so the click area is the sized, blurred box, and its lambda re-reads onClick at click
   * time.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    var imageModifier = m
    if (fillWidth) imageModifier = imageModifier.fillMaxWidth()
    if (widthDp > 0) imageModifier = imageModifier.width(widthDp.dp)
    if (heightDp > 0) imageModifier = imageModifier.height(heightDp.dp)
    if (blurDp > 0) imageModifier = imageModifier.blur(blurDp.dp)
    if (onClick != null) imageModifier = imageModifier.clickable { onClick?.invoke() }
    coil3.compose.AsyncImage(
      model = url,
      contentDescription = null,
      imageLoader = imageLoader,
      modifier = imageModifier,
      contentScale = when (contentScale) {
        // Code 0 has no branch of its own and reaches Fit through else.
        1 -> ContentScale.Crop
        2 -> ContentScale.FillBounds
        3 -> ContentScale.FillWidth
        4 -> ContentScale.FillHeight
        5 -> ContentScale.Inside
        6 -> ContentScale.None
        else -> ContentScale.Fit
      },
      colorFilter = if (tintArgb != 0) ColorFilter.tint(Color(tintArgb)) else null,
    )
  }
}
