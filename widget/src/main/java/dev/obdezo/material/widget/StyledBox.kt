package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

/**
 * Styled container with gradient background, padding, alignment, and centering.
 * Use for banners, hero sections, and decorative containers.
 */
interface StyledBox<W> : Widget<W> {
    /**
     * The gradient uses gradientColorsArgb when that list is non-empty, and otherwise start and
     * end when both are non-zero. With three colors and no stops, the stops fall at 0, 0.5 and 1.
     */
    val children: Widget.Children<W>

    /** Solid background color ARGB. 0 = transparent. */
    fun colorArgb(colorArgb: Int)

    /** Gradient start color ARGB. Applied when both start/end are non-zero. */
    fun gradientStartArgb(gradientStartArgb: Int)

    /** Gradient end color ARGB. */
    fun gradientEndArgb(gradientEndArgb: Int)

    /** Corner radius in dp. */
    fun cornerRadiusDp(cornerRadiusDp: Int)

    /**
     * Fixed size in dp; heightDp works the same way.
     */
    fun widthDp(widthDp: Int)

    fun heightDp(heightDp: Int)

    /** Padding inside the box in dp. */
    fun paddingDp(paddingDp: Int)

    /** If true, children are fill+centered. */
    fun fillWidth(fillWidth: Boolean)

    /** Content alignment: 0=Start, 1=Center, 2=End. Used when fillWidth=true. */
    fun contentAlignment(contentAlignment: Int)

    /** Vertical offset in dp. Negative = up, positive = down. */
    fun offsetYDp(offsetYDp: Int)

    /** Shadow elevation in dp. 0 = no shadow. */
    fun elevationDp(elevationDp: Int)

    /** Border color ARGB. 0 = no border. */
    fun borderColorArgb(borderColorArgb: Int)

    /** Border width in dp. 0 = no border. */
    fun borderWidthDp(borderWidthDp: Int)

    /** Click handler. Null = not clickable. */
    fun onClick(onClick: (() -> Unit)?)

    /** Gradient direction: true = vertical (top→bottom), false = horizontal (start→end). */
    fun gradientVertical(gradientVertical: Boolean)

    /** Multi-stop gradient colors. When non-empty, overrides gradientStart/End. */
    fun gradientColorsArgb(gradientColorsArgb: List<Int>)

    /** Gradient stop positions (0..1). Must match gradientColorsArgb size. Empty = evenly spaced. */
    fun gradientStops(gradientStops: List<Float>)

    /** Gradient direction: 0=Vertical, 1=Horizontal, 2=DiagonalTopLeft, 3=DiagonalTopRight. */
    fun gradientDirection(gradientDirection: Int)

    /** Per-corner radius (takes precedence over cornerRadiusDp). */
    fun cornerTopStartDp(cornerTopStartDp: Int)

    /**
     * Like cornerTopStartDp, each per-corner radius takes precedence over cornerRadiusDp.
     */
    fun cornerTopEndDp(cornerTopEndDp: Int)

    fun cornerBottomStartDp(cornerBottomStartDp: Int)

    fun cornerBottomEndDp(cornerBottomEndDp: Int)
}
