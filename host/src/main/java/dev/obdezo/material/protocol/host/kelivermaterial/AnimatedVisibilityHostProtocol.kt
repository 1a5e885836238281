/*
 * Tells the host protocol how to build and decode AnimatedVisibility nodes. createNode gets a
 * fresh widget from the widget system's obdezoMaterial factory and wraps it in a node. The node
 * keeps this protocol so it can reach the mismatch handler. propertyDeserializer gives the Boolean
 * serializer for property tag 1 and reports every other tag under widget tag 56, the same tag the
 * node reports. childrenTags lists 2, the only children slot the node accepts.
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
import kotlin.jvm.JvmField
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class AnimatedVisibilityHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  override val childrenTags: IntArray?
    get() = intArrayOf(2)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem
    val widget = widgetSystem.obdezoMaterial.AnimatedVisibility()
    return AnimatedVisibilityProtocolNode(id, widget, this)
  }

  /**
   * Looked up once from json's serializers module and reused for every tag-1 property.
   */
  @JvmField public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> booleanSerializer
      else -> {
        // The handler is told first, then null leaves the property with no decoder.
        mismatchHandler.onUnknownProperty(WidgetTag(56), tag)
        null
      }
    }
  }
}
