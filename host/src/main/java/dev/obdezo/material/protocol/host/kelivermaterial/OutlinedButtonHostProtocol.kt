/*
 * Provides the host side of OutlinedButton: it builds protocol nodes from the widget system and
 * maps each property tag to a deserializer. Incoming values are decoded with that deserializer
 * before OutlinedButtonProtocolNode.apply casts them, so each tag's type here must match the cast
 * used there. The three serializers are resolved once from the json serializers module at
 * construction and reused on every lookup.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.OutlinedButton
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
public class OutlinedButtonHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler
) : WidgetHostProtocol {
  /**
   * Resolved once per protocol instance rather than on each propertyDeserializer call.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()
  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer<Int>()

  /**
   * Declares no children tags, which agrees with the node reporting every children tag as unknown.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Assumes the widget system is a ObdezoMaterialWidgetSystem; any other type fails with
    // ClassCastException.
    val widget = (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.OutlinedButton()
    return OutlinedButtonProtocolNode<W>(
      id = id,
      widget = widget,
      protocol = this
    )
  }

  /**
   * Tags 1 and 4 are strings, tags 2 and 3 are booleans, and tags 5 to 9 are ints. A decoded true
   * for tag 3 later makes the node install a click callback.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    when (tag.value) {
      1 -> {
        return stringSerializer
      }
      2 -> {
        return booleanSerializer
      }
      3 -> {
        return booleanSerializer
      }
      4 -> {
        return stringSerializer
      }
      5 -> {
        return intSerializer
      }
      6 -> {
        return intSerializer
      }
      7 -> {
        return intSerializer
      }
      8 -> {
        return intSerializer
      }
      9 -> {
        return intSerializer
      }
      else -> {
        // Unknown tags are reported here with WidgetTag(16), the same tag the node returns as its
        // widgetTag, and null is returned.
        mismatchHandler.onUnknownProperty(WidgetTag(16), tag)
        return null
      }
    }
  }
}
