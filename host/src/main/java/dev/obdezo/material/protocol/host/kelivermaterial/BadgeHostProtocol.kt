/*
 * Creates host-side nodes for the Badge widget, widget tag 43, and supplies the decoder for its
 * single property. createNode casts the widget system to ObdezoMaterialWidgetSystem, calls Badge()
 * on its obdezoMaterial, and wraps the result in a BadgeProtocolNode together with this protocol,
 * whose mismatchHandler the node uses for unknown tags and children. No children tags are
 * declared.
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
public class BadgeHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()

  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Unchecked cast: a widget system that is not a ObdezoMaterialWidgetSystem fails here with
    // ClassCastException.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Badge()
    return BadgeProtocolNode(id, widget, this)
  }

  /**
   * Only tag 1, a string, is known; any other tag is reported against widget tag 43 and null is
   * returned so the caller has no deserializer.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when(tag.value) {
    1 -> stringSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(43), tag)
      null
    }
  }
}
