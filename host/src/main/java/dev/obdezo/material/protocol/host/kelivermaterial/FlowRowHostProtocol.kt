/*
 * Builds the host-side handler for the FlowRow widget, which has widget tag 27. createNode gets a
 * FlowRow from the material widget system and wraps it in a FlowRowProtocolNode that keeps this
 * protocol for its mismatch handler. propertyDeserializer reports every property tag as unknown.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import kotlin.jvm.JvmField

@RedwoodCodegenApi
public class FlowRowHostProtocol(
  @JvmField val json: kotlinx.serialization.json.Json,
  @JvmField val mismatchHandler: dev.obdezo.protocol.host.ProtocolMismatchHandler,
) : dev.obdezo.protocol.host.WidgetHostProtocol {
  /**
   * Only children tag 1 is declared, which is the one tag that FlowRowProtocolNode.children
   * resolves.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(
      1, 
    )

  override fun <W : Any> createNode(
    id: dev.obdezo.protocol.Id,
    widgetSystem: dev.obdezo.widget.WidgetSystem<W>
  ): dev.obdezo.protocol.host.ProtocolNode<W> {
    // The cast is checked against ObdezoMaterialWidgetSystem only, so any other widget system
    // throws ClassCastException here.
    val schemaWidgetSystem = widgetSystem as dev.obdezo.material.widget.ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.FlowRow()

    return FlowRowProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(
    tag: dev.obdezo.protocol.PropertyTag
  ): kotlinx.serialization.DeserializationStrategy<Any?>? {
    return when (tag) {
      else -> {
        // After the mismatch is reported, returning null means no deserializer exists for this
        // tag.
        mismatchHandler.onUnknownProperty(dev.obdezo.protocol.WidgetTag(27), tag)
        null
      }
    }
  }
}
