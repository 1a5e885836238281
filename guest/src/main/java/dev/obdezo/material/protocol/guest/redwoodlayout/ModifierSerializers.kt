/*
 * Pairs each layout modifier type with a numeric ModifierTag and a hand-written
 * kotlinx.serialization strategy that encodes the modifier as a structure of one or two elements.
 * Each strategy builds a class descriptor whose serial name is the modifier's qualified class
 * name. Its serialize opens a structure with that descriptor, writes each element at the index the
 * descriptor gives it, and then closes the structure. Grow, Shrink and Flex write a Double
 * directly, while modifiers holding a Dp, a CrossAxisAlignment or a ui Margin go through a
 * ContextualSerializer. The nine tags here are distinct, running from 1_000_001 to 1_000_009, and
 * these strategies only encode.
 */
package dev.obdezo.material.protocol.guest.redwoodlayout

import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.modifier.Flex
import dev.obdezo.layout.modifier.Grow
import dev.obdezo.layout.modifier.Height
import dev.obdezo.layout.modifier.HorizontalAlignment
import dev.obdezo.layout.modifier.Margin
import dev.obdezo.layout.modifier.Shrink
import dev.obdezo.layout.modifier.Size
import dev.obdezo.layout.modifier.VerticalAlignment
import dev.obdezo.layout.modifier.Width
import dev.obdezo.protocol.ModifierTag
import dev.obdezo.ui.Dp

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Encoder

/**
 * Flex carries one Double, so index 0 in serialize must stay the index of the single element
 * declared in this descriptor.
 */
internal val flexTagAndSerializer = ModifierTag(1_000_009) to object : SerializationStrategy<Flex> {
  // The !! throws if the class has no qualified name, as with local or anonymous classes, and a
  // named top-level modifier class always has one.
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Flex::class.qualifiedName!!) {
    element<Double>(Flex::value.name)
  }

  // Every beginStructure is matched by endStructure on the same descriptor; a JSON encoder, for
  // example, closes the object only at endStructure.
  override fun serialize(encoder: Encoder, value: Flex) {
    encoder.beginStructure(descriptor).run {
      encodeDoubleElement(descriptor, 0, value.value)
      endStructure(descriptor)
    }
  }
}

/**
 * Grow, Shrink and Flex share the same one-Double layout, so only the tag and the descriptor's
 * serial name tell them apart.
 */
internal val growTagAndSerializer = ModifierTag(1_000_001) to object : SerializationStrategy<Grow> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Grow::class.qualifiedName!!) {
    element<Double>(Grow::value.name)
  }

  override fun serialize(encoder: Encoder, value: Grow) {
    encoder.beginStructure(descriptor).run {
      encodeDoubleElement(descriptor, 0, value.value)
      endStructure(descriptor)
    }
  }
}

internal val heightTagAndSerializer = ModifierTag(1_000_007) to object : SerializationStrategy<Height> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Height::class.qualifiedName!!) {
    // The element descriptor comes from Dp's generated serializer, which is also the fallback
    // passed to the contextual serializer below.
    element(Height::height.name, Dp.serializer().descriptor)
  }

  // At encode time ContextualSerializer looks up Dp in the encoder's serializersModule and uses
  // Dp.serializer() when none is registered; the empty array supplies no type-argument
  // serializers.
  private val serializer: KSerializer<Dp> = ContextualSerializer(Dp::class, Dp.serializer(), emptyArray())

  override fun serialize(encoder: Encoder, value: Height) {
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, serializer, value.height)
      endStructure(descriptor)
    }
  }
}

internal val horizontalAlignmentTagAndSerializer =
  ModifierTag(1_000_004) to object : SerializationStrategy<HorizontalAlignment> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(HorizontalAlignment::class.qualifiedName!!) {
      element<CrossAxisAlignment>(HorizontalAlignment::alignment.name)
    }

    private val serializer: KSerializer<CrossAxisAlignment> =
      ContextualSerializer(CrossAxisAlignment::class, CrossAxisAlignment.serializer(), emptyArray())

    override fun serialize(encoder: Encoder, value: HorizontalAlignment) {
      encoder.beginStructure(descriptor).run {
        encodeSerializableElement(descriptor, 0, serializer, value.alignment)
        endStructure(descriptor)
      }
    }
  }

internal val marginTagAndSerializer = ModifierTag(1_000_003) to object : SerializationStrategy<Margin> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Margin::class.qualifiedName!!) {
    // The fully qualified name is needed because the imported modifier class Margin shadows the ui
    // Margin value type it wraps.
    element<dev.obdezo.ui.Margin>(Margin::margin.name)
  }

  private val serializer: KSerializer<dev.obdezo.ui.Margin> =
    ContextualSerializer(dev.obdezo.ui.Margin::class, dev.obdezo.ui.Margin.serializer(), emptyArray())

  override fun serialize(encoder: Encoder, value: Margin) {
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, serializer, value.margin)
      endStructure(descriptor)
    }
  }
}

internal val shrinkTagAndSerializer = ModifierTag(1_000_002) to object : SerializationStrategy<Shrink> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Shrink::class.qualifiedName!!) {
    element<Double>(Shrink::value.name)
  }

  override fun serialize(encoder: Encoder, value: Shrink) {
    encoder.beginStructure(descriptor).run {
      encodeDoubleElement(descriptor, 0, value.value)
      endStructure(descriptor)
    }
  }
}

internal val sizeTagAndSerializer = ModifierTag(1_000_008) to object : SerializationStrategy<Size> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Size::class.qualifiedName!!) {
    // These element names are literal strings rather than property references, and their order
    // fixes width at index 0 and height at index 1.
    element("width", Dp.serializer().descriptor)
    element("height", Dp.serializer().descriptor)
  }

  private val serializer: KSerializer<Dp> = ContextualSerializer(Dp::class, Dp.serializer(), emptyArray())

  override fun serialize(encoder: Encoder, value: Size) {
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, serializer, value.width)
      // Height must use index 1 here; writing it at index 0 would label it with the name "width"
      // in the descriptor.
      encodeSerializableElement(descriptor, 1, serializer, value.height)
      endStructure(descriptor)
    }
  }
}

internal val verticalAlignmentTagAndSerializer =
  ModifierTag(1_000_005) to object : SerializationStrategy<VerticalAlignment> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(VerticalAlignment::class.qualifiedName!!) {
      element<CrossAxisAlignment>(VerticalAlignment::alignment.name)
    }

    private val serializer: KSerializer<CrossAxisAlignment> =
      ContextualSerializer(CrossAxisAlignment::class, CrossAxisAlignment.serializer(), emptyArray())

    override fun serialize(encoder: Encoder, value: VerticalAlignment) {
      encoder.beginStructure(descriptor).run {
        // Vertical and horizontal alignment encode the same CrossAxisAlignment shape, so a reader
        // can separate them only by tag 1_000_005 against 1_000_004 or by serial name.
        encodeSerializableElement(descriptor, 0, serializer, value.alignment)
        endStructure(descriptor)
      }
    }
  }

internal val widthTagAndSerializer = ModifierTag(1_000_006) to object : SerializationStrategy<Width> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(Width::class.qualifiedName!!) {
    // The literal "width" matches the name Size uses for its first element, so both modifiers
    // label a width the same way.
    element("width", Dp.serializer().descriptor)
  }

  private val serializer: KSerializer<Dp> = ContextualSerializer(Dp::class, Dp.serializer(), emptyArray())

  override fun serialize(encoder: Encoder, value: Width) {
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, serializer, value.width)
      endStructure(descriptor)
    }
  }
}
