package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/**
 * A box whose outer edge is decorated with an animated "comet" arc that travels
 * along the border path.
 */
interface AnimatedBorder<W> : Widget<W> {
  /** Content drawn inside the bordered area. */
  val children: Widget.Children<W>

  /** Corner radius in dp. */
  fun cornerRadiusDp(cornerRadiusDp: Int)

  /** Stroke width in dp (the visible border thickness). */
  fun strokeWidthDp(strokeWidthDp: Int)

  /** Color of the static border line, as a packed ARGB int. */
  fun baseColorArgb(baseColorArgb: Int)

  /** Color of the orbiting comet, as a packed ARGB int. */
  fun cometColorArgb(cometColorArgb: Int)

  /** Period of one full revolution in milliseconds. */
  fun durationMs(durationMs: Int)

  /** Length of the comet arc in dp. */
  fun segmentLenDp(segmentLenDp: Int)

  /** Optional click handler for the box's content area. */
  fun onClick(onClick: (() -> Unit)?)

  /** Visual effect style id. */
  fun effect(effect: Int)

  /** Palette for the effect, as packed ARGB ints. */
  fun colorsArgb(colorsArgb: List<Int>)
}
