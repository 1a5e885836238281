/*
 * Describes the Chip widget to the host. It creates Chip protocol nodes from an
 * ObdezoMaterialWidgetSystem and supplies, per property tag, the serializer that decodes incoming
 * values before a ChipProtocolNode applies them. The json and mismatchHandler it holds are shared
 * with the nodes it creates, which read them through their protocol reference.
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
class ChipHostProtocol(
  json: Json,
  mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  val json: Json = json

  @JvmField
  val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  @JvmField
  val stringSerializer: KSerializer<String>

  @JvmField
  val booleanSerializer: KSerializer<Boolean>

  init {
    // Serializer order follows property tags. stringSerializer decodes tag 1 (the String label) and
    // booleanSerializer decodes tag 2 (the Boolean click flag).
    stringSerializer = serializer<String>()

    booleanSerializer = serializer<Boolean>()
  }

  public override fun <W: Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the given widget system is not a ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>

    val widget = schemaWidgetSystem.obdezoMaterial.Chip()

    // Passing this lets the node report unknown properties and children through the same mismatch
    // handler.
    return ChipProtocolNode(id, widget, this)
  }

  /**
   * Null because a Chip declares no children; its node reports any children tag as a mismatch.
   */
  public override val childrenTags: IntArray?
    get() = null

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> stringSerializer
    2 -> booleanSerializer
    else -> {
      // Unknown tags are reported under widget tag 11, the same value ChipProtocolNode returns as
      // its widgetTag, and yield null, so no deserializer is given for that value.
      mismatchHandler.onUnknownProperty(WidgetTag(11), tag)
      null
    }
  }
}
