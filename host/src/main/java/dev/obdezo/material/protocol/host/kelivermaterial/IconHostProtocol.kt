/*
 * Supplies decoders for Icon's four properties and creates the host node that applies them.
 * createNode asks the schema widget system for a new Icon widget and wraps it in an
 * IconProtocolNode holding this protocol. The node also uses this protocol's mismatchHandler. Two
 * serializers cover four tags, so each tag's decoder must match the cast in the node's apply.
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
public class IconHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Shared by tags 1 and 4, the icon name and the content description.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> =
      json.serializersModule.serializer<String>()

  /**
   * Shared by tags 2 and 3, the size in dp and the tint, both Int.
   */
  @JvmField
  public val intSerializer: KSerializer<Int> =
      json.serializersModule.serializer<Int>()

  /**
   * Null means Icon has no children slots, and the node reports any children tag to
   * mismatchHandler.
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
    val widget = schemaWidgetSystem.obdezoMaterial.Icon()
    return IconProtocolNode(
        id = id,
        widget = widget,
        protocol = this,
    )
  }

  /**
   * Example: tag 3, the tint, decodes with intSerializer into an Int, the type apply casts it to,
   * while tag 5 is reported and gets null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when
      (tag.value) {
    1 -> stringSerializer
    2 -> intSerializer
    3 -> intSerializer
    4 -> stringSerializer
    else -> {
      // Widget tag 61 is the value IconProtocolNode.widgetTag returns.
      mismatchHandler.onUnknownProperty(WidgetTag(61), tag)
      null
    }
  }
}
