/*
 * Tells the host how to decode Checkbox properties and how to create Checkbox nodes. All three
 * known property tags share one Boolean serializer, resolved once from the Json serializers module
 * at construction.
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
public class CheckboxHostProtocol(
  @JvmField
  internal val json: Json,
  @JvmField
  internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  internal val booleanSerializer: KSerializer<Boolean>

  override val childrenTags: IntArray?
    get() = null

  init {
    this.booleanSerializer = json.serializersModule.serializer<Boolean>()
  }

  /**
   * Tags 1 to 3 all decode as Boolean. Any other tag, such as 4, is reported under widget tag 8
   * and yields null, so the caller gets no deserializer for it.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when (tag) {
    PropertyTag(1) -> booleanSerializer
    PropertyTag(2) -> booleanSerializer
    PropertyTag(3) -> booleanSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(8), tag)
      null
    }
  }

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    // Each call creates a new Checkbox widget, and the node keeps this protocol for mismatch
    // reporting.
    val widget = widgetSystem.obdezoMaterial.Checkbox()
    return CheckboxProtocolNode(id, widget, this)
  }
}
