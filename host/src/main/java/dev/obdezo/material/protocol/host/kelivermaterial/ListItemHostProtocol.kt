/*
 * Describes the host side of widget tag 62. It maps each property tag to a deserializer and builds
 * a ListItemProtocolNode around a ListItem taken from the material widget system. Tags 1 to 5
 * decode as strings and tag 6 as a boolean. The node applies them as headline, supporting,
 * overline, leading icon, trailing icon and click handling, and any other tag goes to the mismatch
 * handler.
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
public class ListItemHostProtocol(
  @JvmField public val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField public val stringSerializer: KSerializer<String> = json.serializersModule.serializer()
  @JvmField public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  /**
   * Example: tag 4 yields stringSerializer, tag 6 yields booleanSerializer, and tag 7 reports a
   * mismatch and yields null.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> stringSerializer
    2 -> stringSerializer
    3 -> stringSerializer
    4 -> stringSerializer
    5 -> stringSerializer
    6 -> booleanSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(62), tag)
      null
    }
  }

  override val childrenTags: IntArray?
    get() = null

  /**
   * Each call creates a fresh ListItem widget. The unchecked cast fails if the widget system is
   * not the material one.
   */
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>):
      ProtocolNode<W> = ListItemProtocolNode(
      id,
      (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.ListItem(),
      this
    )
}
