/*
 * Creates host-side nodes for the AsyncImage widget (widget tag 13) and tells the decoder which
 * serializer reads each property tag. createNode casts the widget system, calls AsyncImage() on
 * its obdezoMaterial, and wraps the result in an AsyncImageProtocolNode that keeps this protocol
 * so it can reach mismatchHandler. The three serializers are looked up once from json's
 * serializers module and shared by every tag of that type.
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
public class AsyncImageHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()

  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer<Int>()

  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  /**
   * Null means this widget declares no children slots.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Unchecked cast: a widget system that is not a ObdezoMaterialWidgetSystem fails here with
    // ClassCastException.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.AsyncImage()
    return AsyncImageProtocolNode(id, widget, this)
  }

  /**
   * Each tag's type must match the cast in AsyncImageProtocolNode.apply, e.g. tag 3 decodes a
   * Boolean that becomes onClick; an unknown tag is reported against widget tag 13 and yields
   * null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when(tag.value) {
    1 -> stringSerializer
    2 -> intSerializer
    3 -> booleanSerializer
    4 -> intSerializer
    5 -> intSerializer
    6 -> intSerializer
    7 -> booleanSerializer
    8 -> intSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(13), tag)
      null
    }
  }
}
