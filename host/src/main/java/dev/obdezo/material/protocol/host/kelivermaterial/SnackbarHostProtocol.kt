/*
 * Describes the Snackbar widget to the host. Its only property, tag 1, is decoded as a String
 * using a serializer fetched once from the json module, and createNode wraps a new Snackbar from
 * the widget system in a SnackbarProtocolNode. Snackbar declares no children tags.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.Snackbar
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
public class SnackbarHostProtocol(
  @JvmField internal val json: Json,
  @JvmField internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  override val childrenTags: IntArray? = null

  @JvmField
  internal val stringSerializer: KSerializer<String> = json.serializersModule.serializer<String>()

  /**
   * Any tag other than 1 is reported to the mismatch handler under widget tag 37 and yields null,
   * so no decoder is returned for that property.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? =
    when (tag.value) {
      1 -> stringSerializer

      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(37), tag)
        null
      }
    }

  /**
   * Throws ClassCastException if widgetSystem is not a ObdezoMaterialWidgetSystem.
   */
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W>
    = SnackbarProtocolNode(
      id,
      (widgetSystem as ObdezoMaterialWidgetSystem).obdezoMaterial.Snackbar(),
      this,
    )
}
