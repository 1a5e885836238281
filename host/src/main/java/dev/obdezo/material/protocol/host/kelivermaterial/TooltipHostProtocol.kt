/*
 * Maps the Tooltip widget onto the host side of the protocol. createNode builds the platform
 * widget and wraps it in a TooltipProtocolNode. propertyDeserializer picks the serializer for each
 * incoming property tag, and the node's apply then receives the decoded value. Both classes share
 * widget tag 53 and property tag 1, so the two must change together.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.Tooltip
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
class TooltipHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the json instance's serializers module and reused for every tag 1 value.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = `json`.serializersModule.serializer()

  /**
   * Tag 2 is the only children slot. It must match the tag that
   * TooltipProtocolNode.children accepts.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(2)

  /**
   * The widget system must be an ObdezoMaterialWidgetSystem; any other type fails the cast before
   * a widget is created.
   */
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Tooltip()
    return TooltipProtocolNode(
          id = id,
          widget = widget,
          protocol = this,
        )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> stringSerializer
    else -> {
      // Unknown tags, say tag 3, are reported under widget tag 53 and yield null, so no serializer
      // is supplied for that value.
      mismatchHandler.onUnknownProperty(WidgetTag(53), tag)
      null
    }
  }
}
