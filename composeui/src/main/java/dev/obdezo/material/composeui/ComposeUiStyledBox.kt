/*
 * Builds one Compose Box whose Modifier chain comes from snapshot-state settings, so any setter
 * call rebuilds the chain on the next composition. The value lambda derives a RoundedCornerShape
 * from the per-corner radii through corner(). It then adds only the modifiers whose settings are
 * active, reusing that shape for shadow, clip, fills and border, and takes an optional brush from
 * gradient().
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.StyledBox
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/**
 * A box drawn from its settings, outermost first: offset, size, shadow, clip to the corner shape,
 * solid color, gradient, border, click, padding. A gradient needs gradientColorsArgb with two or
 * more colors (stops used only when their count matches) or both start and end colors. Its
 * direction is gradientDirection (1 horizontal, 2 top-left to bottom-right, 3 top-right to
 * bottom-left); gradientDirection 0 leaves it to gradientVertical.
 */
internal class ComposeUiStyledBox : StyledBox<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  /**
   * 0 means no solid fill; a non-zero color sits under the gradient when both are set.
   */
  private var colorArgb: Int by mutableStateOf(0)
  /**
   * Used only when gradientColorsArgb has fewer than two entries, and then only if this and
   * gradientEndArgb are both non-zero.
   */
  private var gradientStartArgb: Int by mutableStateOf(0)
  private var gradientEndArgb: Int by mutableStateOf(0)
  private var cornerRadiusDp: Int by mutableStateOf(0)
  private var widthDp: Int by mutableStateOf(0)
  private var heightDp: Int by mutableStateOf(0)
  private var paddingDp: Int by mutableStateOf(0)
  private var fillWidth: Boolean by mutableStateOf(false)
  /**
   * Read only when fillWidth is true: 1 centers, 2 aligns to the end, any other code to the start,
   * all vertically centered. Without fillWidth, children sit at the top start.
   */
  private var contentAlignment: Int by mutableStateOf(0)
  /**
   * Positive values move the drawn box down and negative ones up, shadow included, without
   * changing the space it takes in layout.
   */
  private var offsetYDp: Int by mutableStateOf(0)
  private var elevationDp: Int by mutableStateOf(0)
  private var borderColorArgb: Int by mutableStateOf(0)
  private var borderWidthDp: Int by mutableStateOf(0)
  /**
   * Non-null at composition adds a clickable over the whole clipped box, padding included; the
   * handler is read again at click time.
   */
  private var onClick: (() -> Unit)? by mutableStateOf(null)
  private var gradientVertical: Boolean by mutableStateOf(false)
  private var gradientColorsArgb: List<Int> by mutableStateOf(emptyList())
  /**
   * Paired with colors by position and used only when its size equals the color count, including
   * the two-color start/end case; otherwise colors spread evenly.
   */
  private var gradientStops: List<Float> by mutableStateOf(emptyList())
  private var gradientDirection: Int by mutableStateOf(0)
  /**
   * -1 marks the corner as unset, so corner() falls back to cornerRadiusDp; 0 gives that corner a
   * square edge.
   */
  private var cornerTopStartDp: Int by mutableStateOf(-1)
  private var cornerTopEndDp: Int by mutableStateOf(-1)
  private var cornerBottomStartDp: Int by mutableStateOf(-1)
  private var cornerBottomEndDp: Int by mutableStateOf(-1)

  override fun colorArgb(colorArgb: Int) {
    this.colorArgb = colorArgb
  }

  override fun gradientStartArgb(gradientStartArgb: Int) {
    this.gradientStartArgb = gradientStartArgb
  }

  override fun gradientEndArgb(gradientEndArgb: Int) {
    this.gradientEndArgb = gradientEndArgb
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    this.cornerRadiusDp = cornerRadiusDp
  }

  override fun widthDp(widthDp: Int) {
    this.widthDp = widthDp
  }

  override fun heightDp(heightDp: Int) {
    this.heightDp = heightDp
  }

  override fun paddingDp(paddingDp: Int) {
    this.paddingDp = paddingDp
  }

  override fun fillWidth(fillWidth: Boolean) {
    this.fillWidth = fillWidth
  }

  override fun contentAlignment(contentAlignment: Int) {
    this.contentAlignment = contentAlignment
  }

  override fun offsetYDp(offsetYDp: Int) {
    this.offsetYDp = offsetYDp
  }

  override fun elevationDp(elevationDp: Int) {
    this.elevationDp = elevationDp
  }

  override fun borderColorArgb(borderColorArgb: Int) {
    this.borderColorArgb = borderColorArgb
  }

  override fun borderWidthDp(borderWidthDp: Int) {
    this.borderWidthDp = borderWidthDp
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override fun gradientVertical(gradientVertical: Boolean) {
    this.gradientVertical = gradientVertical
  }

  override fun gradientColorsArgb(gradientColorsArgb: List<Int>) {
    this.gradientColorsArgb = gradientColorsArgb
  }

  override fun gradientStops(gradientStops: List<Float>) {
    this.gradientStops = gradientStops
  }

  override fun gradientDirection(gradientDirection: Int) {
    this.gradientDirection = gradientDirection
  }

  override fun cornerTopStartDp(cornerTopStartDp: Int) {
    this.cornerTopStartDp = cornerTopStartDp
  }

  override fun cornerTopEndDp(cornerTopEndDp: Int) {
    this.cornerTopEndDp = cornerTopEndDp
  }

  override fun cornerBottomStartDp(cornerBottomStartDp: Int) {
    this.cornerBottomStartDp = cornerBottomStartDp
  }

  override fun cornerBottomEndDp(cornerBottomEndDp: Int) {
    this.cornerBottomEndDp = cornerBottomEndDp
  }

  /** A per-corner radius of -1 (unset) takes cornerRadiusDp. */
  private fun corner(radiusDp: Int) = (if (radiusDp >= 0) radiusDp else cornerRadiusDp).dp

  private fun gradient(): Brush? {
    // Example: gradientColorsArgb with one color, plus non-zero start and end colors, gives the
    // start/end pair. With one color and a start of 0, gradient() returns null and no gradient is
    // drawn.
    val colors = when {
      gradientColorsArgb.size >= 2 -> gradientColorsArgb.map { Color(it) }
      gradientStartArgb != 0 && gradientEndArgb != 0 -> listOf(Color(gradientStartArgb), Color(gradientEndArgb))
      else -> return null
    }
    // Offset.Infinite-style ends stand for the box's far edge, resolved when the brush is drawn.
    val far = Float.POSITIVE_INFINITY
    // Direction codes other than 1, 2 and 3 use gradientVertical: top to bottom when true, left to
    // right when false.
    val (start, end) = when (gradientDirection) {
      1 -> Offset.Zero to Offset(far, 0f)
      2 -> Offset.Zero to Offset(far, far)
      3 -> Offset(far, 0f) to Offset(0f, far)
      else -> if (gradientVertical) Offset.Zero to Offset(0f, far) else Offset.Zero to Offset(far, 0f)
    }
    // Example: three colors with stops 0, 0.2 and 1 make the pairs (0, first), (0.2, second) and
    // (1, third), so the second color sits near the start; with only two stops the list is
    // ignored.
    return if (gradientStops.size == colors.size) {
      Brush.linearGradient(*gradientStops.zip(colors).toTypedArray(), start = start, end = end)
    } else {
      Brush.linearGradient(colors, start = start, end = end)
    }
  }

  /**
   * The shadow comes before the clip so the clip does not cut it off. The solid color goes before
   * the gradient, so the gradient covers it. Padding comes last, so it insets only the children
   * while the border and click area cover the whole shape.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    val shape = RoundedCornerShape(
      topStart = corner(cornerTopStartDp),
      topEnd = corner(cornerTopEndDp),
      bottomEnd = corner(cornerBottomEndDp),
      bottomStart = corner(cornerBottomStartDp),
    )
    var box = m
    if (offsetYDp != 0) box = box.offset(y = offsetYDp.dp)
    if (fillWidth) box = box.fillMaxWidth()
    if (widthDp > 0) box = box.width(widthDp.dp)
    if (heightDp > 0) box = box.height(heightDp.dp)
    if (elevationDp > 0) box = box.shadow(elevationDp.dp, shape)
    box = box.clip(shape)
    if (colorArgb != 0) box = box.background(Color(colorArgb), shape)
    gradient()?.let { box = box.background(it, shape) }
    if (borderColorArgb != 0 && borderWidthDp > 0) box = box.border(borderWidthDp.dp, Color(borderColorArgb), shape)
    if (onClick != null) box = box.clickable { onClick?.invoke() }
    if (paddingDp > 0) box = box.padding(paddingDp.dp)
    Box(
      box,
      contentAlignment = if (!fillWidth) Alignment.TopStart else when (contentAlignment) {
        1 -> Alignment.Center
        2 -> Alignment.CenterEnd
        else -> Alignment.CenterStart
      },
    ) {
      (children as ComposeWidgetChildren).Render()
    }
  }
}
