/*
 * Tells the host how to build StyledBox nodes and how to decode their property values. The
 * serializers are built once per instance from the Json serializers module. propertyDeserializer
 * chooses one of them for each property tag, so StyledBoxProtocolNode.apply can cast the decoded
 * value directly. createNode requires an ObdezoMaterialWidgetSystem. The single declared children
 * tag, 23, is the slot that the node's children lookup accepts.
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
class StyledBoxHostProtocol(
  @JvmField val json: Json,
  @JvmField val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * These are fields rather than per-call lookups, so every decode reuses the same serializer
   * objects.
   */
  @JvmField val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  @JvmField val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  @JvmField val intListSerializer: KSerializer<List<Int>> = json.serializersModule.serializer()

  @JvmField val floatListSerializer: KSerializer<List<Float>> = json.serializersModule.serializer()
  

  override val childrenTags: IntArray?
    get() = intArrayOf(23)

  @Suppress("UNCHECKED_CAST")
  override fun <W: Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // This is an unchecked cast. A widget system of any other type fails here with a
    // ClassCastException before a widget is created.
    widgetSystem as ObdezoMaterialWidgetSystem<W>    
    return StyledBoxProtocolNode(
      id = id,
      widget = widgetSystem.obdezoMaterial.StyledBox(),
     
      protocol = this,
    )
  }

  /**
   * The tag ranges must agree with the casts in StyledBoxProtocolNode.apply. For example, tag 16
   * decodes to List<Int> and is applied as gradientColorsArgb, and tag 14 decodes to Boolean and
   * toggles onClick.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 18, 19, 20, 21, 22 -> intSerializer
8, 14, 15 -> booleanSerializer
16 -> intListSerializer
17 -> floatListSerializer
      else -> {
        // Unknown tags are reported under widget tag 54, the same tag the node uses. The null
        // return gives the caller no deserializer for that property.
        mismatchHandler.onUnknownProperty(WidgetTag(54), tag)
        null
      }
    }
  }

  
  
}
