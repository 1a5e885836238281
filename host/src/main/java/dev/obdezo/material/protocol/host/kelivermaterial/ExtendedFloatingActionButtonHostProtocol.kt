/*
 * Creates extended floating action button nodes and tells the host how to decode their property
 * values. Tag 1 is read as a String and tag 2 as a Boolean, using serializers fetched once from
 * the Json serializers module. Any other tag is reported to the mismatch handler under widget tag
 * 46, which matches the node's tag, and yields null. No children tags are declared.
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
public class ExtendedFloatingActionButtonHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Fetched once at construction, so every property decode reuses this instance.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()

  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // This cast throws ClassCastException unless the widget system implements
    // ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem
    // The new node keeps this protocol so it can reach the same mismatch handler.
    val widget = widgetSystem.obdezoMaterial.ExtendedFloatingActionButton()
    return ExtendedFloatingActionButtonProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    return when (tag.value) {
      1 -> stringSerializer
      2 -> booleanSerializer
      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(46), tag)
        null
      }
    }
  }
}
