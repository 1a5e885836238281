/*
 * Builds host-side protocol nodes for the Spacer widget and supplies the decoder for each of its
 * properties. createNode takes a new Spacer from the widget system's redwoodLayout factory and
 * wraps it in a SpacerProtocolNode. The node keeps this protocol, so it reports through the same
 * mismatchHandler.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.WidgetHostProtocol
import dev.obdezo.ui.Dp
import dev.obdezo.widget.WidgetSystem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
internal class SpacerHostProtocol(
  @JvmField val json: Json,
  @JvmField val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {

  /**
   * Looked up once from the given Json's serializers module and shared by both size tags.
   */
  @JvmField
  val dpSerializer: KSerializer<Dp> = json.serializersModule.serializer<Dp>()

  /**
   * Spacer has no children slots; SpacerProtocolNode.children reports any tag as unknown.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.redwoodLayout.Spacer()
    return SpacerProtocolNode(id, widget, this)
  }

  /**
   * Tags 1 and 2 both decode as Dp. Any other tag is reported under the Spacer widget tag and gets
   * null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag.value) {
      1 -> dpSerializer
      2 -> dpSerializer
      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(1000003), tag)
        null
      }
    }
  }
}
