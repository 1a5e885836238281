/*
 * Tells the host how to create StyledText nodes and which serializer decodes each property tag.
 * The serializers are built once from the Json serializers module and chosen by tag in
 * propertyDeserializer. createNode casts the widget system to ObdezoMaterialWidgetSystem and hands
 * this protocol to the node, which uses it to report mismatches.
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
class StyledTextHostProtocol(
  @JvmField val json: Json,
  @JvmField val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField val stringSerializer: KSerializer<String> = json.serializersModule.serializer()

  @JvmField val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  @JvmField val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()
  

  /**
   * Null declares that StyledText has no children slots.
   */
  override val childrenTags: IntArray?
    get() = null

  @Suppress("UNCHECKED_CAST")
  override fun <W: Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // This is an unchecked cast that fails with a ClassCastException for any other widget system
    // type.
    widgetSystem as ObdezoMaterialWidgetSystem<W>    
    return StyledTextProtocolNode(
      id = id,
      widget = widgetSystem.obdezoMaterial.StyledText(),
     
      protocol = this,
    )
  }

  /**
   * Tag 1 decodes as a String, the listed tags as Int or Boolean, and anything else is reported.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> stringSerializer
2, 4, 5, 6, 7, 8, 9, 13, 14 -> intSerializer
3, 10, 11, 12 -> booleanSerializer
      else -> {
        // An unknown tag is reported under widget tag 5, and the null return leaves the property
        // undecoded.
        mismatchHandler.onUnknownProperty(WidgetTag(5), tag)
        null
      }
    }
  }

  
  
}
