/*
 * Host-side protocol for an elevated button. createNode builds the platform ElevatedButton from
 * the material widget system and wraps it in an ElevatedButtonProtocolNode, which uses this
 * protocol's serializers and mismatch handler. propertyDeserializer chooses a decoder by property
 * tag and has to match the tags that the node's apply handles.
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
public class ElevatedButtonHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the Json serializers module and reused for every node.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer()

  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>):
      ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.ElevatedButton()
    return ElevatedButtonProtocolNode<W>(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> stringSerializer
    2 -> booleanSerializer
    // Tag 3 is a Boolean flag saying whether a click listener exists.
    3 -> booleanSerializer
    else -> {
      // Reported with widget tag 18; returning null leaves the value without a decoder.
      mismatchHandler.onUnknownProperty(WidgetTag(18), tag)
      null
    }
  }
}
