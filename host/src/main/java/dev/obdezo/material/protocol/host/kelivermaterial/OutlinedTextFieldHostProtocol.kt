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
   * serializer_0 also encodes the String argument of the value-change event.
   */
  @JvmField
  public val serializer_0: KSerializer<String> = json.serializersModule.serializer()

  @JvmField
  public val serializer_1: KSerializer<Boolean> = json.serializersModule.serializer()

  @JvmField
  public val serializer_2: KSerializer<Int> = json.serializersModule.serializer()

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
   * tag 6 uses serializer_2 (Int) and apply casts it to Int. Tag 3 uses Boolean because it only
   * flags whether a listener exists.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> serializer_0
      2 -> serializer_0
      3 -> serializer_1
      4 -> serializer_0
      5 -> serializer_0
      6 -> serializer_2
      7 -> serializer_1
      8 -> serializer_2
      9 -> serializer_1
      10 -> serializer_0
      11 -> serializer_2
      12 -> serializer_2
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
