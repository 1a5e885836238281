/*
 * Describes the host side of widget tag 39. It gives the protocol layer a deserializer for each
 * incoming property and builds the node that applies decoded values to a real widget. Property tag
 * 1 is decoded as a Float. Any other tag is reported to the mismatch handler, and the widget
 * declares no children.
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class LinearProgressIndicatorHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Resolved once from the Json instance's serializers module, and the same instance is returned
   * for every tag-1 lookup.
   */
  @JvmField public val floatSerializer: KSerializer<Float> = json.serializersModule.serializer()

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> floatSerializer
    else -> {
      // Unknown tags are reported with this widget's own tag, 39, which is the same value the node
      // reports as widgetTag. Returning null tells the caller there is nothing to decode.
      mismatchHandler.onUnknownProperty(WidgetTag(39), tag)
      null
    }
  }

  /**
   * Null means no children slots are declared, which matches the node rejecting every children
   * tag.
   */
  override val childrenTags: IntArray?
    get() = null

  /**
   * The cast throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
   */
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>):
      ProtocolNode<W> = LinearProgressIndicatorProtocolNode(
      id,
      (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.LinearProgressIndicator(),
      this
    )
}
