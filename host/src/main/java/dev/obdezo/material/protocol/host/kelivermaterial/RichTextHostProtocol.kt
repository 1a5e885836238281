/*
 * Describes the RichText widget to the host. It builds RichTextProtocolNode instances from a
 * material widget system. For each property tag it supplies the JSON deserializer that decodes the
 * value before the node's apply casts it. RichText declares no children tags.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.api.TextSpan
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
public class RichTextHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Serializers are looked up once, from the Json's module, at construction, so every later
   * property lookup reuses them.
   */
  @JvmField
  internal val textSpanListSerializer: KSerializer<List<TextSpan>> = json.serializersModule.serializer()

  @JvmField
  internal val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  @JvmField
  internal val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Assumes the widget system is a ObdezoMaterialWidgetSystem. Any other system throws
    // ClassCastException.
    val widget = (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.RichText()
    return RichTextProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when (tag.value) {
    // Tag numbers must match RichTextProtocolNode.apply. Tags 2 and 4 to 7 are all Int, so they
    // reuse intSerializer.
    1 -> textSpanListSerializer
    2 -> intSerializer
    3 -> booleanSerializer
    4 -> intSerializer
    5 -> intSerializer
    6 -> intSerializer
    7 -> intSerializer
    else -> {
      // WidgetTag(59) is written out here and must stay equal to RichTextProtocolNode.widgetTag so
      // that both report the same widget. For an unknown tag such as 8, the handler is told and no
      // deserializer is returned.
      mismatchHandler.onUnknownProperty(WidgetTag(59), tag)
      null
    }
  }
}
