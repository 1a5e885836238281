/*
 * Serves as the host-side protocol for widget tag 40. createNode builds a FilterChip widget from
 * the widget system and wraps it in a FilterChipProtocolNode. Before a property value reaches that
 * node, propertyDeserializer picks its decoder: tag 1 decodes as a string, and tags 2 and 3 decode
 * as booleans. Any other tag is reported to the mismatch handler and gets no decoder.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.WidgetHostProtocol
import dev.obdezo.widget.WidgetSystem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class FilterChipHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Both serializers are looked up once from the Json instance's serializers module and shared by
   * every property of the matching type.
   */
  @JvmField public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()

  @JvmField public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  /**
   * Null means no children groups are declared; the node's children method rejects every tag to
   * match.
   */
  override val childrenTags: IntArray? get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Smart cast: a widget system of any other type throws ClassCastException here, before any
    // widget is created.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.FilterChip()
    return FilterChipProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? =
      when (tag) {
    PropertyTag(1) -> stringSerializer
    PropertyTag(2) -> booleanSerializer
    PropertyTag(3) -> booleanSerializer
    else -> {
      // Reports with tag 40, the same tag the node reports with, then returns null so the value
      // has no decoder.
      mismatchHandler.onUnknownProperty(WidgetTag(40), tag)
      null
    }
  }
}
