/*
 * Registers the VerticalDivider widget with the host protocol. createNode builds the divider and
 * wraps it in a VerticalDividerProtocolNode. propertyDeserializer gives the decoder an Int
 * serializer for property tag 1, and the node's apply then sets the thickness. Widget tag 45 is
 * used here and in the node, and no children slots exist.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.VerticalDivider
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
class VerticalDividerHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the json module; the value it decodes reaches the node's apply, which casts
   * it to Int.
   */
  @JvmField
  public val intSerializer: KSerializer<Int> = `json`.serializersModule.serializer()

  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Fails the cast when given a widget system that is not an ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.VerticalDivider()
    return VerticalDividerProtocolNode(
          id = id,
          widget = widget,
          protocol = this,
        )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> intSerializer
    else -> {
      // For example, tag 2 is reported as unknown on widget 45 and null is returned, so no
      // serializer is provided.
      mismatchHandler.onUnknownProperty(WidgetTag(45), tag)
      null
    }
  }
}
