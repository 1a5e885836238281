/*
 * Describes Card to the host: it declares one children tag and no properties, and it creates Card
 * nodes from the widget system.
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
import kotlinx.serialization.json.Json

@RedwoodCodegenApi
public class CardHostProtocol(
  @JvmField
  internal val json: Json,
  @JvmField
  internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    // Every property tag is unknown for a Card, so each one is reported under widget tag 6 and no
    // deserializer is returned.
    mismatchHandler.onUnknownProperty(WidgetTag(6), tag)
    return null
  }

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The unchecked cast throws ClassCastException for any other widget system type.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.Card()
    return CardProtocolNode(id, widget, this)
  }
}
