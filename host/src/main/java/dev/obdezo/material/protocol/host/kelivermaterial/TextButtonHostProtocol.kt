/*
 * Creates host-side nodes for TextButton widgets and tells the decoder which serializer fits each
 * TextButton property tag. createNode casts the widget system to the material one, builds a
 * TextButton widget and wraps it in a TextButtonProtocolNode. That node keeps this object so it
 * can use the same mismatch handler. propertyDeserializer maps tag 1 to String and tags 2 and 3 to
 * Boolean, and the node's apply casts values to those same types, so the two tag tables must stay
 * in step.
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
public class TextButtonHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringSerializer: KSerializer<String> = json.serializersModule.serializer()

  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The cast checks only the raw interface, so a widget system that is not an
    // ObdezoMaterialWidgetSystem throws ClassCastException here.
    @Suppress("UNCHECKED_CAST")
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.TextButton()
    return TextButtonProtocolNode(id, widget, this)
  }

  public override val childrenTags: IntArray? get() = null

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> stringSerializer
      2 -> booleanSerializer
      3 -> booleanSerializer
      else -> {
        // Unknown tags are reported under widget tag 17, the tag the node also uses, and yield
        // null instead of a deserializer.
        mismatchHandler.onUnknownProperty(WidgetTag(17), tag)
        return null
      }
    }
  }
}
