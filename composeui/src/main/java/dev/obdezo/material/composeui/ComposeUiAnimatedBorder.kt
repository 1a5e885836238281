/*
 * Draws a rounded outline around a child slot and runs a short stroke along it. All settings are
 * Compose state, so setter calls redraw on the next frame. value drives one infinite 0-to-1
 * transition and picks the comet brush. It then draws inside drawWithContent after drawContent, so
 * the border lies over the children, which render in an inner Box padded by the stroke width.
 */
package dev.obdezo.material.composeui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.AnimatedBorder
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/**
 * Children inset by the stroke width, inside a rounded border line in baseColorArgb (none at 0)
 * along which a comet segmentLenDp long runs once every durationMs. Effect 0 paints the comet in
 * cometColorArgb; any other effect paints it with a sweep through colorsArgb when that has two or
 * more colors.
 */
internal class ComposeUiAnimatedBorder : AnimatedBorder<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var cornerRadiusDp: Int by mutableStateOf(8)
  private var strokeWidthDp: Int by mutableStateOf(1)
  private var baseColorArgb: Int by mutableStateOf(0)
  /**
   * The hex literal is larger than Int.MAX_VALUE and so is typed Long; toInt() keeps its 32 bits
   * as the ARGB Int.
   */
  private var cometColorArgb: Int by mutableStateOf(0xFFFC14AB.toInt())
  private var durationMs: Int by mutableStateOf(1800)
  private var segmentLenDp: Int by mutableStateOf(50)
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  private var effect: Int by mutableStateOf(0)
  private var colorsArgb: List<Int> by mutableStateOf(emptyList())

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  override fun strokeWidthDp(strokeWidthDp: Int) {
    this.strokeWidthDp = strokeWidthDp
  }

  override fun baseColorArgb(baseColorArgb: Int) {
    this.baseColorArgb = baseColorArgb
  }

  override fun cometColorArgb(cometColorArgb: Int) {
    this.cometColorArgb = cometColorArgb
  }

  override fun durationMs(durationMs: Int) {
    this.durationMs = durationMs
  }

  override fun segmentLenDp(segmentLenDp: Int) {
    this.segmentLenDp = segmentLenDp
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override fun effect(effect: Int) {
    this.effect = effect
  }

  override fun colorsArgb(colorsArgb: List<Int>) {
    this.colorsArgb = colorsArgb
  }

  /**
   * travelled climbs linearly from 0 to 1 and restarts each cycle. durationMs is coerced to at
   * least 1, so a duration of 0 or below becomes a 1 ms loop instead of an invalid tween.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    val travelled by rememberInfiniteTransition().animateFloat(
      initialValue = 0f,
      targetValue = 1f,
      animationSpec = infiniteRepeatable(tween(durationMs.coerceAtLeast(1), easing = LinearEasing)),
    )
    val comet: Brush = if (effect != 0 && colorsArgb.size >= 2) {
      // The sweep is centred on the drawing area, so the comet's colour follows its angle around
      // the centre, not its distance along the path.
      Brush.sweepGradient(colorsArgb.map { Color(it) })
    } else {
      SolidColor(Color(cometColorArgb))
    }
    val border = m.drawWithContent {
      drawContent()
      val stroke = strokeWidthDp.dp.toPx()
      // The outline is inset by half the stroke so a stroke centred on it stays inside the bounds.
      // At density 2 with a 2dp stroke, stroke is 4px and the rect spans 2px to width minus 2px.
      val inset = stroke / 2
      val radius = cornerRadiusDp.dp.toPx()
      val outline = Path().apply {
        addRoundRect(RoundRect(inset, inset, size.width - inset, size.height - inset, CornerRadius(radius)))
      }
      if (baseColorArgb != 0) drawPath(outline, Color(baseColorArgb), style = Stroke(stroke))
      val measure = PathMeasure().apply { setPath(outline, false) }
      val length = measure.length
      // A zero length leaves nothing to run along, so the comet is skipped.
      if (length > 0f) {
        // The comet's tail is at the travelled point; past the path's end it wraps to the start.
        val from = travelled * length
        // to can pass the end. With length 400px, travelled 0.95 and a 100px segment, from is 380
        // and to is 480. The first getSegment takes 380 to 400, and the second appends 0 to 80
        // from the start.
        val to = from + segmentLenDp.dp.toPx()
        val segment = Path()
        // startWithMoveTo true begins each piece with a move, so the wrapped piece is not joined
        // to the first by a line across the box.
        measure.getSegment(from, minOf(to, length), segment, true)
        if (to > length) measure.getSegment(0f, to - length, segment, true)
        // Round caps extend each end by half the stroke width, so the visible comet is slightly
        // longer than segmentLenDp.
        drawPath(segment, comet, style = Stroke(stroke, cap = StrokeCap.Round))
      }
    }
    Box(if (onClick != null) border.clickable { onClick?.invoke() } else border) {
      // The stroke covers the outer strokeWidthDp of the box, so padding by the same amount keeps
      // children from sitting under it.
      Box(Modifier.padding(strokeWidthDp.dp)) {
        (children as ComposeWidgetChildren).Render()
      }
    }
  }
}
