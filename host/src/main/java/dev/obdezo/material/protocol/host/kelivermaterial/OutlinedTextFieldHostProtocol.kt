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
public class OutlinedTextFieldHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Built once from the json's serializers module and shared by all nodes of this protocol.
   * stringSerializer also encodes the String argument of the value-change event.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer()

  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  override fun <W : Any> createNode(
    id: Id,
    widgetSystem: WidgetSystem<W>,
  ): ProtocolNode<W> = OutlinedTextFieldProtocolNode(
    id,
    (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.OutlinedTextField(),
    this,
  )

  /**
   * Each tag's serializer must match the cast in OutlinedTextFieldProtocolNode.apply. For example,
   * tag 6 uses intSerializer (Int) and apply casts it to Int. Tag 3 uses Boolean because it only
   * flags whether a listener exists.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> stringSerializer
      2 -> stringSerializer
      3 -> booleanSerializer
      4 -> stringSerializer
      5 -> stringSerializer
      6 -> intSerializer
      7 -> booleanSerializer
      8 -> intSerializer
      9 -> booleanSerializer
      10 -> stringSerializer
      11 -> intSerializer
      12 -> intSerializer
      else -> {
        // Tags above 12 or below 1 are reported to the mismatch handler and get null.
        mismatchHandler.onUnknownProperty(WidgetTag(23), tag)
        null
      }
    }
  }

  /**
   * This widget has no children slots.
   */
  override val childrenTags: IntArray?
    get() = null
}
