/*
 * Describes the Slider widget to the host. propertyDeserializer picks the decoder for each
 * property tag, using serializers fetched once from the json module, and createNode wraps a new
 * Slider from the widget system in a SliderProtocolNode. That node later reads json,
 * mismatchHandler and floatSerializer back from this object when it applies changes and sends
 * events.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.Slider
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
public class SliderHostProtocol(
  @JvmField internal val json: Json,
  @JvmField internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  override val childrenTags: IntArray? = null

  @JvmField
  internal val floatSerializer: KSerializer<Float> = json.serializersModule.serializer<Float>()

  @JvmField
  internal val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer<Boolean>()

  /**
   * Tag 1 decodes a Float, and tags 2 and 3 decode a Boolean. Any other tag is reported under
   * Slider's widget tag 22 and yields null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? =
    when (tag.value) {
      1 -> floatSerializer

      2 -> booleanSerializer

      3 -> booleanSerializer

      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(22), tag)
        null
      }
    }

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W>
    = SliderProtocolNode(
      id,
      (widgetSystem as ObdezoMaterialWidgetSystem).obdezoMaterial.Slider(),
      this,
    )
}
