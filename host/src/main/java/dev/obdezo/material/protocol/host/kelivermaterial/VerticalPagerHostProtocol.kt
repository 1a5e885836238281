/*
 * Builds host-side nodes for the VerticalPager widget and tells the protocol which tags it
 * accepts. createNode casts the widget system to the material one, creates the widget and wraps it
 * in a VerticalPagerProtocolNode. The node shares this protocol's mismatchHandler. childrenTags
 * exposes slot 1, and propertyDeserializer rejects every property tag.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.VerticalPager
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
class VerticalPagerHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Tag 1 is the only children slot. It must match VerticalPagerProtocolNode.children.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException when the given system is not an ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.VerticalPager()
    // Passing this protocol lets the node report its own mismatches to the same mismatchHandler.
    return VerticalPagerProtocolNode(
          id = id,
          widget = widget,
          protocol = this,
        )
  }

  /**
   * VerticalPager has no properties. Every tag is reported under widget tag 52, and no
   * deserializer is returned.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag) {
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(52), tag)
      null
    }
  }
}
