/*
 * Pairs each modifier class with a numeric ModifierTag and, where the modifier has properties, a
 * hand-written kotlinx.serialization strategy that writes those properties as one fixed-order
 * structure. Each strategy declares a class descriptor that lists its elements by name and type.
 * Its serialize opens a structure on the encoder, writes each property at an element index, and
 * closes the structure. The index passed to each encode call must match the position at which that
 * element was declared in the descriptor. All values here are immutable top-level pairs, and every
 * tag shown is distinct from the others.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.material.modifier.Alpha
import dev.obdezo.material.modifier.AnimateContentSize
import dev.obdezo.material.modifier.AspectRatio
import dev.obdezo.material.modifier.Background
import dev.obdezo.material.modifier.Blur
import dev.obdezo.material.modifier.Border
import dev.obdezo.material.modifier.CornerRadius
import dev.obdezo.material.modifier.CornerRadiusEach
import dev.obdezo.material.modifier.FillMaxHeight
import dev.obdezo.material.modifier.FillMaxSize
import dev.obdezo.material.modifier.FillWidth
import dev.obdezo.material.modifier.GradientBackground
import dev.obdezo.material.modifier.Offset
import dev.obdezo.material.modifier.Padding
import dev.obdezo.material.modifier.PaddingEach
import dev.obdezo.material.modifier.Reuse
import dev.obdezo.material.modifier.Rotate
import dev.obdezo.material.modifier.Scale
import dev.obdezo.material.modifier.SelectionTag
import dev.obdezo.material.modifier.Shadow
import dev.obdezo.material.modifier.Size
import dev.obdezo.protocol.ModifierTag

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Encoder

// Modifiers without properties carry no serializer; only their tag is sent.
val reuseTagAndSerializer = ModifierTag(-4543827) to (null as SerializationStrategy<Reuse>?)

/**
 * Template for every strategy below. The descriptor's serial name is the modifier's fully
 * qualified class name, and its one Int element, colorArgb, sits at index 0. In serialize,
 * with(...) makes the CompositeEncoder returned by beginStructure the receiver, so
 * encodeIntElement and endStructure are called on it rather than on the plain Encoder.
 */
val backgroundTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Background>> = ModifierTag(60) to object : SerializationStrategy<Background> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Background") {
        element<Int>("colorArgb")
    }
    override fun serialize(encoder: Encoder, value: Background) {
        // Reads the property once into a local so that beginStructure, each element write and
        // endStructure all receive the same descriptor instance.
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.colorArgb)
            // Must follow the last element write, since it closes the structure that
            // beginStructure opened. Leaving it out leaves the format mid-structure.
            endStructure(descriptor)
        }
    }
}

/**
 * Two Int elements: startArgb at index 0, then endArgb at index 1. Swapping the indices in
 * serialize would write the start colour under the endArgb name.
 */
val gradientBackgroundTagAndSerializer: Pair<ModifierTag, SerializationStrategy<GradientBackground>> = ModifierTag(70) to object : SerializationStrategy<GradientBackground> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.GradientBackground") {
        element<Int>("startArgb")
        element<Int>("endArgb")
    }
    override fun serialize(encoder: Encoder, value: GradientBackground) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.startArgb)
            encodeIntElement(descriptor, 1, value.endArgb)
            endStructure(descriptor)
        }
    }
}

/**
 * Single Int element, radiusDp, at index 0, applied as one value. CornerRadiusEach (tag 72)
 * carries a separate value per corner.
 */
val cornerRadiusTagAndSerializer: Pair<ModifierTag, SerializationStrategy<CornerRadius>> = ModifierTag(61) to object : SerializationStrategy<CornerRadius> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.CornerRadius") {
        element<Int>("radiusDp")
    }
    override fun serialize(encoder: Encoder, value: CornerRadius) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.radiusDp)
            endStructure(descriptor)
        }
    }
}

/**
 * Width is declared and written first (index 0), then colour (index 1). Both are plain Ints, so a
 * mismatched order would not fail at compile time.
 */
val borderTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Border>> = ModifierTag(63) to object : SerializationStrategy<Border> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Border") {
        element<Int>("widthDp")
        element<Int>("colorArgb")
    }
    override fun serialize(encoder: Encoder, value: Border) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.widthDp)
            encodeIntElement(descriptor, 1, value.colorArgb)
            endStructure(descriptor)
        }
    }
}

/**
 * One Int element, elevationDp, at index 0, written the same way as Background.
 */
val shadowTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Shadow>> = ModifierTag(64) to object : SerializationStrategy<Shadow> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Shadow") {
        element<Int>("elevationDp")
    }
    override fun serialize(encoder: Encoder, value: Shadow) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.elevationDp)
            endStructure(descriptor)
        }
    }
}

/**
 * One Int for every side. Per-side values go through PaddingEach under tag 73, which is a separate
 * class with its own descriptor.
 */
val paddingTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Padding>> = ModifierTag(62) to object : SerializationStrategy<Padding> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Padding") {
        element<Int>("allDp")
    }
    override fun serialize(encoder: Encoder, value: Padding) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.allDp)
            endStructure(descriptor)
        }
    }
}

/**
 * Width at index 0, height at index 1, matching their declaration order in the descriptor.
 */
val sizeTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Size>> = ModifierTag(65) to object : SerializationStrategy<Size> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Size") {
        element<Int>("widthDp")
        element<Int>("heightDp")
    }
    override fun serialize(encoder: Encoder, value: Size) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.widthDp)
            encodeIntElement(descriptor, 1, value.heightDp)
            endStructure(descriptor)
        }
    }
}

/**
 * The cast to a nullable strategy makes the pair's second type SerializationStrategy<FillWidth>?.
 * Code reading this pair must therefore handle null, and in that case only the tag is sent.
 */
val fillWidthTagAndSerializer = ModifierTag(66) to (null as SerializationStrategy<FillWidth>?)

/**
 * Same shape as FillWidth: tag 75 with a null strategy, so no element data follows the tag.
 */
val fillMaxHeightTagAndSerializer = ModifierTag(75) to (null as SerializationStrategy<FillMaxHeight>?)

/**
 * Tag 76 with a null strategy; FillMaxSize sends no properties.
 */
val fillMaxSizeTagAndSerializer = ModifierTag(76) to (null as SerializationStrategy<FillMaxSize>?)

/**
 * Horizontal offset xDp at index 0, vertical yDp at index 1, both Ints in dp.
 */
val offsetTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Offset>> = ModifierTag(67) to object : SerializationStrategy<Offset> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Offset") {
        element<Int>("xDp")
        element<Int>("yDp")
    }
    override fun serialize(encoder: Encoder, value: Offset) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.xDp)
            encodeIntElement(descriptor, 1, value.yDp)
            endStructure(descriptor)
        }
    }
}

/**
 * One Int element, radiusDp. It shares the element name used by CornerRadius, but the two are told
 * apart by their tags, 68 and 61.
 */
val blurTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Blur>> = ModifierTag(68) to object : SerializationStrategy<Blur> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Blur") {
        element<Int>("radiusDp")
    }
    override fun serialize(encoder: Encoder, value: Blur) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.radiusDp)
            endStructure(descriptor)
        }
    }
}

/**
 * Opacity is sent as the Int pct, not as a Float. For example, a pct of 50 is written as the
 * integer 50.
 */
val alphaTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Alpha>> = ModifierTag(69) to object : SerializationStrategy<Alpha> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Alpha") {
        element<Int>("pct")
    }
    override fun serialize(encoder: Encoder, value: Alpha) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.pct)
            endStructure(descriptor)
        }
    }
}

/**
 * Four Ints in corner order topStart, topEnd, bottomEnd, bottomStart at indices 0 to 3. This order
 * differs from PaddingEach's side order, so the two cannot share index mapping.
 */
val cornerRadiusEachTagAndSerializer: Pair<ModifierTag, SerializationStrategy<CornerRadiusEach>> = ModifierTag(72) to object : SerializationStrategy<CornerRadiusEach> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.CornerRadiusEach") {
        element<Int>("topStartDp")
        element<Int>("topEndDp")
        element<Int>("bottomEndDp")
        element<Int>("bottomStartDp")
    }
    override fun serialize(encoder: Encoder, value: CornerRadiusEach) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            // Indices run 0, 1, 2, 3 in the same order as the element declarations above. Adding a
            // corner would require adding both a declaration and a write at the next index.
            encodeIntElement(descriptor, 0, value.topStartDp)
            encodeIntElement(descriptor, 1, value.topEndDp)
            encodeIntElement(descriptor, 2, value.bottomEndDp)
            encodeIntElement(descriptor, 3, value.bottomStartDp)
            endStructure(descriptor)
        }
    }
}

/**
 * Four Ints in side order start, top, end, bottom at indices 0 to 3, following the descriptor's
 * declarations.
 */
val paddingEachTagAndSerializer: Pair<ModifierTag, SerializationStrategy<PaddingEach>> = ModifierTag(73) to object : SerializationStrategy<PaddingEach> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.PaddingEach") {
        element<Int>("startDp")
        element<Int>("topDp")
        element<Int>("endDp")
        element<Int>("bottomDp")
    }
    override fun serialize(encoder: Encoder, value: PaddingEach) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.startDp)
            encodeIntElement(descriptor, 1, value.topDp)
            encodeIntElement(descriptor, 2, value.endDp)
            encodeIntElement(descriptor, 3, value.bottomDp)
            endStructure(descriptor)
        }
    }
}

/**
 * The only strategy here whose element is a Float. element<Float> and encodeFloatElement must
 * agree, so a ratio of 1.5f is written as a float element at index 0.
 */
val aspectRatioTagAndSerializer: Pair<ModifierTag, SerializationStrategy<AspectRatio>> = ModifierTag(74) to object : SerializationStrategy<AspectRatio> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.AspectRatio") {
        element<Float>("ratio")
    }
    override fun serialize(encoder: Encoder, value: AspectRatio) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeFloatElement(descriptor, 0, value.ratio)
            endStructure(descriptor)
        }
    }
}

/**
 * Rotation is sent as a whole number of degrees in an Int. Fractional angles cannot be represented
 * by this element.
 */
val rotateTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Rotate>> = ModifierTag(77) to object : SerializationStrategy<Rotate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Rotate") {
        element<Int>("degrees")
    }
    override fun serialize(encoder: Encoder, value: Rotate) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.degrees)
            endStructure(descriptor)
        }
    }
}

/**
 * Scale is sent as an Int percent rather than a factor. For example, a percent of 150 is written
 * as the integer 150.
 */
val scaleTagAndSerializer: Pair<ModifierTag, SerializationStrategy<Scale>> = ModifierTag(78) to object : SerializationStrategy<Scale> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.Scale") {
        element<Int>("percent")
    }
    override fun serialize(encoder: Encoder, value: Scale) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.percent)
            endStructure(descriptor)
        }
    }
}

/**
 * Tag 79 with a null strategy; AnimateContentSize, like Reuse and the fill modifiers, transmits
 * nothing beyond its tag.
 */
val animateContentSizeTagAndSerializer = ModifierTag(79) to (null as SerializationStrategy<AnimateContentSize>?)

/**
 * One Int element, handle, at index 0. The value of handle is written as it stands, with no
 * mapping or range check in this strategy.
 */
val selectionTagTagAndSerializer: Pair<ModifierTag, SerializationStrategy<SelectionTag>> = ModifierTag(80) to object : SerializationStrategy<SelectionTag> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("dev.obdezo.material.modifier.SelectionTag") {
        element<Int>("handle")
    }
    override fun serialize(encoder: Encoder, value: SelectionTag) {
        val descriptor = this.descriptor
        with(encoder.beginStructure(descriptor)) {
            encodeIntElement(descriptor, 0, value.handle)
            endStructure(descriptor)
        }
    }
}
