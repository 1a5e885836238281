package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Every field except children has a default, so only the content lambda is required. A color
 * default of 0 is fully transparent in ARGB packing. The four per-corner radii default to -1,
 * which no dp radius can equal, so an unset corner stays distinct from an explicit 0. Data-class
 * equality compares onClick and children by lambda reference.
 */
@Widget(54)
public data class StyledBox(
    /** Solid fill color (ARGB packed). */
    @Property(1) val colorArgb: Int = 0,
    /** Gradient start color (ARGB packed). */
    @Property(2) val gradientStartArgb: Int = 0,
    /** Gradient end color (ARGB packed). */
    @Property(3) val gradientEndArgb: Int = 0,
    /** Corner radius in dp. */
    @Property(4) val cornerRadiusDp: Int = 0,
    /** Explicit width in dp. */
    @Property(5) val widthDp: Int = 0,
    /** Explicit height in dp. */
    @Property(6) val heightDp: Int = 0,
    /** Padding in dp. */
    @Property(7) val paddingDp: Int = 0,
    /** If true, the box fills the available width. */
    @Property(8) val fillWidth: Boolean = false,
    /** Content alignment within the box. */
    @Property(9) val contentAlignment: Int = 0,
    /** Y offset in dp. */
    @Property(10) val offsetYDp: Int = 0,
    /** Shadow elevation in dp. */
    @Property(11) val elevationDp: Int = 0,
    /** Border color (ARGB packed). */
    @Property(12) val borderColorArgb: Int = 0,
    /** Border width in dp. */
    @Property(13) val borderWidthDp: Int = 0,
    /** Optional click handler. */
    @Property(14) val onClick: (() -> Unit)? = null,
    /** Whether the gradient runs vertically. */
    @Property(15) val gradientVertical: Boolean = false,
    /** Multi-stop gradient colors (ARGB packed). */
    @Property(16) val gradientColorsArgb: List<Int> = emptyList(),
    /** Gradient stop positions. */
    @Property(17) val gradientStops: List<Float> = emptyList(),
    /** Gradient direction index. */
    @Property(18) val gradientDirection: Int = 0,
    /** Individual corner radii in dp; -1 by default. */
    @Property(19) val cornerTopStartDp: Int = -1,
    @Property(20) val cornerTopEndDp: Int = -1,
    @Property(21) val cornerBottomStartDp: Int = -1,
    @Property(22) val cornerBottomEndDp: Int = -1,
    /** Content emitted inside the box. */
    @Children(23) val children: () -> Unit,
)
