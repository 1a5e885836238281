/*
 * Serves as the host-side protocol for widget tag 20. createNode builds a FloatingActionButton
 * from the widget system and wraps it in a FloatingActionButtonProtocolNode. propertyDeserializer
 * chooses each incoming value's decoder: tag 1 decodes as a string and tag 2 as a boolean. Any
 * other tag is reported to the mismatch handler and returns null. No children groups are declared.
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
public class FloatingActionButtonHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the Json serializers module and reused for every string-valued property.
   */
  @JvmField public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()

  @JvmField public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  override val childrenTags: IntArray? get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Smart cast: any other widget system type throws ClassCastException before a widget is made.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.FloatingActionButton()
    return FloatingActionButtonProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? =
      when (tag) {
    PropertyTag(1) -> stringSerializer
    PropertyTag(2) -> booleanSerializer
    else -> {
      // Tag 20 matches the node's widgetTag, so reports from both places name the same widget.
      mismatchHandler.onUnknownProperty(WidgetTag(20), tag)
      null
    }
  }
}
