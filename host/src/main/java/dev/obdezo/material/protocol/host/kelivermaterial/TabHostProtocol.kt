/*
 * Describes the Tab widget to the host side of the protocol: it builds TabProtocolNode instances
 * from the widget system and tells the decoder which serializer reads each property tag. The
 * serializers are resolved once from the Json instance's serializers module and are shared by
 * every node this protocol creates, which reach them through the internal fields.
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
public class TabHostProtocol(
  @JvmField internal val json: Json,
  @JvmField internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField internal val stringSerializer: KSerializer<String> = json.serializersModule.serializer()
  @JvmField internal val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()
  override val childrenTags: IntArray?
    get() = null
  /**
   * The cast is unchecked, so a WidgetSystem that is not an ObdezoMaterialWidgetSystem throws
   * ClassCastException.
   */
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> =
      TabProtocolNode(id, (widgetSystem as ObdezoMaterialWidgetSystem).obdezoMaterial.Tab(), this)
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? =
      when (tag.value) {
        1 -> stringSerializer
        2 -> booleanSerializer
        3 -> booleanSerializer
        else -> {
          // WidgetTag(34) equals TabProtocolNode.widgetTag, so both mismatch paths report the same
          // widget; null is returned instead of throwing.
          mismatchHandler.onUnknownProperty(WidgetTag(34), tag)
          null
        }
      }
}
