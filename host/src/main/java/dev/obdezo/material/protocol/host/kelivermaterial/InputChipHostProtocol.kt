/*
 * Tells the host how to build and decode an InputChip node. createNode takes the generic widget
 * system as the material one, asks it for a new InputChip and wraps that in an
 * InputChipProtocolNode that keeps this protocol for its mismatch handler. propertyDeserializer
 * maps property tag 1 to a String serializer and tags 2 and 3 to a Boolean one. Any other tag is
 * reported and yields null.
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
import kotlin.jvm.JvmField

@RedwoodCodegenApi
public class InputChipHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Both serializers are resolved once, at construction, from the json module and reused by every
   * propertyDeserializer call.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  /**
   * Null means the chip offers no child slots.
   */
  public override val childrenTags: IntArray?
    get() = null

  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The unchecked cast throws if the widget system is not a ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem: ObdezoMaterialWidgetSystem<W> = widgetSystem
        as ObdezoMaterialWidgetSystem<W>
    return InputChipProtocolNode(
      id,
      schemaWidgetSystem.obdezoMaterial.InputChip(),
      this,
    )
  }

  /**
   * For example, tag 3 returns booleanSerializer, matching the Boolean cast for tag 3 in
   * InputChipProtocolNode.apply.
   */
  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    when(tag.value) {
      1 ->  {
        return stringSerializer
      }
      2 -> return booleanSerializer
      3 -> return booleanSerializer
      else -> {
        // Widget tag 41 is the same tag InputChipProtocolNode reports as its widgetTag.
        mismatchHandler.onUnknownProperty(WidgetTag(41), tag)
        return null
      }
    }
  }
}
