/*
 * Describes the host side of widget tag 32, which has no properties and one children slot, tag 1.
 * Every property tag is reported to the mismatch handler and gets no deserializer. createNode
 * wraps a new NavigationBar from the material widget system in a NavigationBarProtocolNode.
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
public class NavigationBarHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * The when has only an else branch, so every tag, whatever its value, is reported and gets a
   * null result.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag) {
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(32), tag)
      null
    }
  }

  /**
   * Slot 1 is the only children tag the node answers with its ProtocolChildren.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>):
      ProtocolNode<W> = NavigationBarProtocolNode(
      id,
      (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.NavigationBar(),
      this
    )
}
