/*
 * Host-side protocol for a dropdown menu widget. createNode casts the widget system, builds the
 * platform DropdownMenu and wraps it in a DropdownMenuProtocolNode, which keeps this object for
 * its serializers and its mismatch handler. propertyDeserializer picks a decoder for each property
 * tag, so its tags must agree with the ones the node's apply handles.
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
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class DropdownMenuHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the Json serializers module and shared by every node this protocol creates.
   */
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  @JvmField
  public val stringListSerializer: KSerializer<List<String>> = json.serializersModule.serializer()

  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>):
      ProtocolNode<W> {
    // Throws ClassCastException unless the widget system is an ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.DropdownMenu()
    return DropdownMenuProtocolNode<W>(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> booleanSerializer
    2 -> stringListSerializer
    // Tags 3 and 4 are Booleans that only say whether a select or dismiss listener is set.
    3 -> booleanSerializer
    4 -> booleanSerializer
    else -> {
      // Unknown tags are reported under widget tag 48 and return null.
      mismatchHandler.onUnknownProperty(WidgetTag(48), tag)
      null
    }
  }
}
