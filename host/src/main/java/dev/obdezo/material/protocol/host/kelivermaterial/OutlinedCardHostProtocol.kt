/*
 * Maps protocol traffic for widget tag 26 to an OutlinedCard. createNode asks the
 * ObdezoMaterialWidgetSystem's obdezoMaterial factory for a new widget and wraps it in an
 * OutlinedCardProtocolNode, which keeps a reference back to this protocol. The card declares no
 * properties, so every property tag goes to the mismatch handler, and its only child slot is tag
 * 1.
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
public class OutlinedCardHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * The cast assumes the widget system is a ObdezoMaterialWidgetSystem. Any other system fails
   * here with a ClassCastException.
   */
  override fun <W : Any> createNode(
    id: Id,
    widgetSystem: WidgetSystem<W>,
  ): ProtocolNode<W> = OutlinedCardProtocolNode(
    id,
    (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.OutlinedCard(),
    this,
  )

  /**
   * No tag has a deserializer, so every tag is reported with widget tag 26 and then yields null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag) {
      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(26), tag)
        null
      }
    }
  }

  /**
   * Lists child slot 1, the only tag OutlinedCardProtocolNode.children accepts; each read builds a
   * new array.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)
}
