/*
 * Draws a loading placeholder: a Box sized from widthDp and heightDp paints a rounded rectangle
 * behind its content. That rectangle is filled with a horizontal gradient whose position follows
 * an endlessly repeating animation. The size fields are snapshot state, so each setter reshapes
 * the bar on the next composition.
 */
package dev.obdezo.material.composeui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.Shimmer

/**
 * A gray rounded bar with a light band sweeping across it. A width of 0 fills the available width.
 */
internal class ComposeUiShimmer : Shimmer<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var widthDp: Int by mutableStateOf(0)
  private var heightDp: Int by mutableStateOf(16)
  private var cornerRadiusDp: Int by mutableStateOf(8)

  override fun widthDp(widthDp: Int) {
    this.widthDp = widthDp
  }

  override fun heightDp(heightDp: Int) {
    this.heightDp = heightDp
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    val shift by rememberInfiniteTransition().animateFloat(
      initialValue = -1f,
      targetValue = 2f,
      animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
    )
    val base = Color(0xFFE0E0E0)
    val shine = Color(0xFFF5F5F5)
    Box(
      (if (widthDp > 0) m.width(widthDp.dp) else m.fillMaxWidth())
        .height(heightDp.dp)
        .drawBehind {
          // The band is as wide as the drawn bar and moves with shift; elsewhere the bar is base gray.
          drawRoundRect(
            Brush.linearGradient(
              colors = listOf(base, shine, base),
              start = Offset(shift * size.width, 0f),
              end = Offset(shift * size.width + size.width, 0f),
            ),
            cornerRadius = CornerRadius(cornerRadiusDp.dp.toPx()),
          )
        },
    )
  }
}
