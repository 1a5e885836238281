/*
 * Creates SegmentedButtonRow nodes and supplies deserializers for three properties: tag 1 is a
 * list of strings, tag 2 an Int and tag 3 a Boolean. The serializers are looked up once from the
 * Json instance's serializers module when the protocol is built, then reused for every property
 * change. createNode casts the widget system to the material schema, so any other system throws
 * ClassCastException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.SegmentedButtonRow
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.WidgetHostProtocol
import dev.obdezo.widget.WidgetSystem
import kotlin.jvm.JvmField
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Material 3 segmented button row.
 */
@RedwoodCodegenApi
public class SegmentedButtonRowHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringListSerializer: KSerializer<List<String>> =
      json.serializersModule.serializer<List<String>>()
  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer<Int>()
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  /**
   * Null declares that this widget has no children slots.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.SegmentedButtonRow()
    return SegmentedButtonRowProtocolNode(id, widget, this)
  }

  /**
   * An unknown tag is reported under widget tag 47 and gets no deserializer.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    // The match uses the tag's Int value. For example, a change with tag 2 is decoded with
    // intSerializer.
    return when (tag.value) {
      1 -> stringListSerializer
      2 -> intSerializer
      3 -> booleanSerializer
      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(47), tag)
        return null
      }
    }
  }

}
