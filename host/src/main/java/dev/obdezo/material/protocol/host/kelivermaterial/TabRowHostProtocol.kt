/*
 * Describes the TabRow widget to the host: it creates TabRowProtocolNode instances and supplies
 * the Int serializer for property tag 1, the only property it decodes. Any other property tag is
 * reported to the mismatch handler under WidgetTag(33), the same tag that TabRowProtocolNode
 * reports.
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
import kotlin.jvm.JvmField
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class TabRowHostProtocol(
  @JvmField internal val json: Json,
  @JvmField internal val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField internal val intSerializer: KSerializer<Int> = json.serializersModule.serializer()
  /**
   * Lists children tag 2, the one slot TabRowProtocolNode.children accepts for its tabs; each read
   * returns a new array.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(2)
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> =
      TabRowProtocolNode(id, (widgetSystem as ObdezoMaterialWidgetSystem).obdezoMaterial.TabRow(), this)
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? =
      if (tag.value == 1) intSerializer
      else {
        mismatchHandler.onUnknownProperty(WidgetTag(33), tag)
        null
      }
}
