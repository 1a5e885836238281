/*
 * Creates protocol nodes for BottomSheet widgets and supplies a deserializer for each of its
 * property tags. The Boolean and Int serializers are resolved once from the json serializersModule
 * when the protocol is built. They are then reused for every lookup. createNode casts the widget
 * system, gets a BottomSheet from its obdezoMaterial factory and wraps it in a
 * BottomSheetProtocolNode.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.BottomSheet
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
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
class BottomSheetHostProtocol(
  @JvmField
  val json: Json,
  @JvmField
  val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {

  @JvmField
  val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()
  @JvmField
  val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  /**
   * Children tag 4 is the only slot listed.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(
        4,
      )

  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    widgetSystem as ObdezoMaterialWidgetSystem<W>

    val widget = widgetSystem.obdezoMaterial.BottomSheet()
    return BottomSheetProtocolNode(
      id = id,
      widget = widget,
      protocol = this,
    )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    // Tags 1 and 2 both decode as Boolean and tag 3 as Int, so tag 3 gets intSerializer.
    return when (tag.value) {
      1 -> booleanSerializer
      2 -> booleanSerializer
      3 -> intSerializer
      else -> {
        // Any other tag is reported under widget tag 15, and null tells the caller that no
        // deserializer exists.
        mismatchHandler.onUnknownProperty(WidgetTag(15), tag)
        null
      }
    }
  }
}
