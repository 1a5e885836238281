/*
 * Host-side protocol for an elevated card. createNode builds the platform ElevatedCard and wraps
 * it in an ElevatedCardProtocolNode. The card declares one child slot and no properties, so
 * propertyDeserializer treats every property tag as unknown.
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
import kotlinx.serialization.json.Json

@RedwoodCodegenApi
public class ElevatedCardHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Children tag 1 is the card's only child slot.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>):
      ProtocolNode<W> {
    // The cast throws if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.ElevatedCard()
    return ElevatedCardProtocolNode<W>(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    // Every property tag is reported under widget tag 25 and yields null, because the card has no
    // properties to decode.
    mismatchHandler.onUnknownProperty(WidgetTag(25), tag)
    return null
  }
}
