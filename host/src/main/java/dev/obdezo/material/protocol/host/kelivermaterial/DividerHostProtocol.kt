/*
 * Builds Divider protocol nodes for a host: createNode asks the schema's widget system for a
 * Divider and wraps it in a DividerProtocolNode, while propertyDeserializer tells the caller how
 * to decode each incoming property value before the node applies it. The nodes share this protocol
 * object and report unknown property and children tags through its mismatchHandler.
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
public class DividerHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the Json instance's serializers module and reused for every thickness
   * value.
   */
  @JvmField
  public val intSerializer: KSerializer<Int>

  init {
    this.intSerializer = json.serializersModule.serializer()
  }

  /**
   * Divider has no children slots, so DividerProtocolNode.children rejects every tag.
   */
  override val childrenTags: IntArray? = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The cast assumes the caller passes the widget system generated for this schema; any other
    // type throws ClassCastException.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Divider()
    return DividerProtocolNode(
      id = id,
      widget = widget,
      protocol = this,
    )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      // Tag 1 is thickness, an Int, matching the cast in DividerProtocolNode.apply.
      1 -> intSerializer
      else -> {
        // Unknown property tags are reported under Divider's widget tag 10, and no deserializer is
        // returned.
        mismatchHandler.onUnknownProperty(WidgetTag(10), tag)
        null
      }
    }
  }
}
