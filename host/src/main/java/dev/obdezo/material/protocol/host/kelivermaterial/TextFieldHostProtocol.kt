/*
 * Creates host-side nodes for TextField widgets and chooses a deserializer for each TextField
 * property tag. createNode casts the widget system, builds a TextField widget and wraps it in a
 * TextFieldProtocolNode that keeps this object. Tags 1 and 2 decode as String and tag 3 as
 * Boolean. stringSerializer and json are also used by the node to encode value-change events.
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
public class TextFieldHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer()

  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The cast checks only the raw interface; any other widget system throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.TextField()
    return TextFieldProtocolNode(id, widget, this)
  }

  /**
   * Null here pairs with the node reporting every children tag as unknown.
   */
  public override val childrenTags: IntArray? get() = null

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> stringSerializer
      2 -> stringSerializer
      3 -> booleanSerializer
      else -> {
        // Unknown tags are reported under widget tag 9, matching TextFieldProtocolNode, and yield
        // null.
        mismatchHandler.onUnknownProperty(WidgetTag(9), tag)
        return null
      }
    }
  }
}
