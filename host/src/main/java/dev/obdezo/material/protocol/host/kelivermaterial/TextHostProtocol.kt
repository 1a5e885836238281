/*
 * Creates host-side nodes for Text widgets and decodes their single known property. createNode
 * casts the widget system to the material one, builds a Text widget and wraps it in a
 * TextProtocolNode together with this object. propertyDeserializer accepts only tag 1, decoded as
 * String; every other tag is reported to the mismatch handler.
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
public class TextHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer()

  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The cast checks only the raw interface, so a different widget system throws
    // ClassCastException here.
    @Suppress("UNCHECKED_CAST")
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Text()
    return TextProtocolNode(id, widget, this)
  }

  /**
   * Null: Text declares no children tags.
   */
  public override val childrenTags: IntArray? get() = null

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> stringSerializer
      else -> {
        // Unknown tags are reported under widget tag 2 and return null, so the caller gets no
        // deserializer for them.
        mismatchHandler.onUnknownProperty(WidgetTag(2), tag)
        return null
      }
    }
  }
}
