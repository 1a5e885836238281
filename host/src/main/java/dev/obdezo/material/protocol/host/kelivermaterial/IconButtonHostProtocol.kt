/*
 * Turns IconButton property updates from the guest into decoded values and creates the host node
 * that applies them. createNode builds the widget through the schema widget system. It wraps the
 * widget in an IconButtonProtocolNode that keeps this protocol, so the node reports mismatches to
 * the same handler. propertyDeserializer picks a decoder per property tag, and the node's apply
 * casts the decoded value by that same tag, so the two tag tables must stay in step.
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
public class IconButtonHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Decodes property tag 1, the image URL string.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> =
      json.serializersModule.serializer<String>()

  /**
   * Decodes property tag 2, a flag saying whether the guest has a click handler.
   */
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> =
      json.serializersModule.serializer<Boolean>()

  /**
   * Null means IconButton takes no children, and its node reports any children tag as unknown.
   */
  override val childrenTags: IntArray?
    get() = null

  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> createNode(
    id: Id,
    widgetSystem: WidgetSystem<W>,
  ): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.IconButton()
    return IconButtonProtocolNode(
        id = id,
        widget = widget,
        protocol = this,
    )
  }

  /**
   * Example: tag 2 returns booleanSerializer, so apply later casts a Boolean, while tag 3 is
   * reported to mismatchHandler and gets null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when
      (tag.value) {
    1 -> stringSerializer
    2 -> booleanSerializer
    else -> {
      // Widget tag 12 is the value IconButtonProtocolNode.widgetTag returns, so both report paths
      // name the same widget.
      mismatchHandler.onUnknownProperty(WidgetTag(12), tag)
      null
    }
  }
}
