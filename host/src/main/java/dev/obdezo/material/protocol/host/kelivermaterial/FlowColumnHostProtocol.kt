/*
 * Serves as the host-side protocol for widget tag 28, a FlowColumn that has one children group and
 * no properties. createNode builds the widget and wraps it in a FlowColumnProtocolNode.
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
public class FlowColumnHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Declares the single group, tag 1, which is the only tag the node's children method accepts.
   */
  override val childrenTags: IntArray? get() = intArrayOf(1)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.FlowColumn()
    return FlowColumnProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    // With no properties declared, every tag is reported as unknown and none gets a deserializer.
    mismatchHandler.onUnknownProperty(WidgetTag(28), tag)
    return null
  }
}
