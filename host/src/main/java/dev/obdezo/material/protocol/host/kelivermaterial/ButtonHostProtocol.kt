/*
 * Tells the host how to decode each Button property and how to build a Button node. Three
 * serializers are resolved once from the Json serializers module at construction, and
 * propertyDeserializer picks one per property tag. ButtonProtocolNode.apply later casts each
 * decoded value to the same type, so the two tag tables must stay in step.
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
public class ButtonHostProtocol(
  @JvmField
  internal val json: Json,
  @JvmField
  internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Serializers are resolved once here and shared across tags. booleanSerializer decodes the Boolean
   * for tags 2 and 3, and intSerializer decodes the Int for tags 4 to 6.
   */
  @JvmField
  internal val nullableStringSerializer: KSerializer<String?>

  @JvmField
  internal val booleanSerializer: KSerializer<Boolean>

  @JvmField
  internal val intSerializer: KSerializer<Int>

  /**
   * No children tags are declared, matching ButtonProtocolNode, which reports every children tag
   * as unknown.
   */
  override val childrenTags: IntArray?
    get() = null

  init {
    this.nullableStringSerializer = json.serializersModule.serializer<String?>()
    this.booleanSerializer = json.serializersModule.serializer<Boolean>()
    this.intSerializer = json.serializersModule.serializer<Int>()
  }

  /**
   * Example: tag 1 yields the nullable String serializer, so a JSON null decodes to null text. Tag
   * 7 is reported to the mismatch handler under widget tag 4 and returns null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when (tag) {
    PropertyTag(1) -> nullableStringSerializer
    PropertyTag(2) -> booleanSerializer
    PropertyTag(3) -> booleanSerializer
    PropertyTag(4) -> intSerializer
    PropertyTag(5) -> intSerializer
    PropertyTag(6) -> intSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(4), tag)
      null
    }
  }

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    // A new widget is created on every call, and the node keeps this protocol so it can reach the
    // mismatch handler.
    val widget = widgetSystem.obdezoMaterial.Button()
    return ButtonProtocolNode(id, widget, this)
  }
}
