/*
 * Builds the host-side handler for HorizontalPager, which has widget tag 51. createNode builds the
 * widget and wraps it in a HorizontalPagerProtocolNode. propertyDeserializer maps property tags 1
 * to 5 to Int or Boolean serializers taken from the json's serializers module. The node's apply
 * casts decoded values to those same types, so the tag-to-type table here and the one there must
 * stay in step.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class HorizontalPagerHostProtocol(
  @JvmField val json: kotlinx.serialization.json.Json,
  @JvmField val mismatchHandler: dev.obdezo.protocol.host.ProtocolMismatchHandler,
) : dev.obdezo.protocol.host.WidgetHostProtocol {
  /**
   * Tag 6 is the only children slot, matching what the node's children() accepts.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(
      6, 
    )

  override fun <W : Any> createNode(
    id: dev.obdezo.protocol.Id,
    widgetSystem: dev.obdezo.widget.WidgetSystem<W>
  ): dev.obdezo.protocol.host.ProtocolNode<W> {
    val schemaWidgetSystem = widgetSystem as dev.obdezo.material.widget.ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.HorizontalPager()

    return HorizontalPagerProtocolNode(id, widget, this)
  }

  /**
   * Looked up once at construction and shared by all the Int-typed tags (1, 3, 4 and 5).
   */
  @JvmField
  val intSerializer: kotlinx.serialization.KSerializer<kotlin.Int> =
      json.serializersModule.serializer<kotlin.Int>()
  @JvmField
  val booleanSerializer: kotlinx.serialization.KSerializer<kotlin.Boolean> =
      json.serializersModule.serializer<kotlin.Boolean>()

  override fun propertyDeserializer(
    tag: dev.obdezo.protocol.PropertyTag
  ): kotlinx.serialization.DeserializationStrategy<Any?>? {
    return when (tag.value) {
      1 -> intSerializer
      2 -> booleanSerializer
      3 -> intSerializer
      4 -> intSerializer
      5 -> intSerializer
      else -> {
        // Unknown tags are reported under widget tag 51 and get no deserializer.
        mismatchHandler.onUnknownProperty(dev.obdezo.protocol.WidgetTag(51), tag)
        null
      }
    }
  }
}
