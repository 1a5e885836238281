/*
 * Describes the Surface widget to the host. createNode wraps a new Surface from the material
 * widget system in a SurfaceProtocolNode, and the protocol declares one children slot, tag 1, and
 * no properties.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.Surface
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
public class SurfaceHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Must match the only tag SurfaceProtocolNode.children accepts.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Surface()
    return SurfaceProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<out Any?>? {
    // Surface has no properties, so every tag is reported under WidgetTag(24), the node's own tag,
    // and no deserializer is returned.
    mismatchHandler.onUnknownProperty(WidgetTag(24), tag)
    return null
  }
}
