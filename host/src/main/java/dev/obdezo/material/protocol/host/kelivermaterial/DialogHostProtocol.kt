/*
 * Describes the Dialog widget (tag 36) to the host: it builds nodes and picks a deserializer for
 * each incoming property tag. createNode casts the widget system, creates a Dialog widget and
 * wraps it in a DialogProtocolNode that reads mismatchHandler back from this protocol. Only
 * property tag 1 is decoded, as a Boolean.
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
public class DialogHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val booleanSerializer: KSerializer<Boolean>

  init {
    // Resolved once from the Json serializers module, so each decode of tag 1 reuses it.
    this.booleanSerializer = json.serializersModule.serializer()
  }

  /**
   * Children tag 2 is the only slot DialogProtocolNode serves.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(2)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // A widget system of another class fails here with ClassCastException.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Dialog()
    return DialogProtocolNode(
      id = id,
      widget = widget,
      protocol = this,
    )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> booleanSerializer
      else -> {
        // Reports the unknown tag and returns null, so no value is decoded for it.
        mismatchHandler.onUnknownProperty(WidgetTag(36), tag)
        null
      }
    }
  }
}
