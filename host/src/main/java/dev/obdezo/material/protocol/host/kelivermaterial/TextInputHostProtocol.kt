/*
 * Connects the TextInput widget's wire protocol to the host. createNode builds a TextInput from
 * the material widget system and wraps it in a TextInputProtocolNode that keeps a reference to
 * this object. propertyDeserializer picks the decoder for each incoming property before that node
 * applies the value. The Json and serializers here are shared by every node this protocol creates,
 * and they are also used to encode change events.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.api.TextFieldState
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
public class TextInputHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler
) : WidgetHostProtocol {
  @JvmField
  public val textFieldStateSerializer: KSerializer<TextFieldState>

  @JvmField
  public val stringSerializer: KSerializer<String>

  @JvmField
  public val booleanSerializer: KSerializer<Boolean>

  /**
   * Resolved once per protocol, so every propertyDeserializer call and every node's event encoding
   * reuse the same instances.
   */
  init {
    textFieldStateSerializer = serializer<TextFieldState>()
    stringSerializer = serializer<String>()
    booleanSerializer = serializer<Boolean>()
  }

  /**
   * Null matches TextInputProtocolNode.children, which reports every children tag as unknown.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.TextInput()
    return TextInputProtocolNode(
      id = id,
      widget = widget,
      protocol = this,
    )
  }

  /**
   * Tag 3 decodes a Boolean that says whether a change listener should be set, not a listener
   * itself. Any other tag is reported under widget tag 1, and null is returned.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? =
      when (tag) {
    PropertyTag(1) -> textFieldStateSerializer
    PropertyTag(2) -> stringSerializer
    PropertyTag(3) -> booleanSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(1), tag)
      null
    }
  }
}
