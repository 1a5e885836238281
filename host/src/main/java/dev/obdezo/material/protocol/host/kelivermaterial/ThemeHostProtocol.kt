/*
 * Connects the Theme widget's protocol to the host. createNode builds a Theme from the material
 * widget system and wraps it in a ThemeProtocolNode. propertyDeserializer picks the decoder for
 * each incoming property before the node applies it. childrenTags declares the one child slot that
 * the node exposes.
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
public class ThemeHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler
) : WidgetHostProtocol {
  @JvmField
  public val booleanSerializer: KSerializer<Boolean>

  @JvmField
  public val intSerializer: KSerializer<Int>

  init {
    booleanSerializer = serializer<Boolean>()
    intSerializer = serializer<Int>()
  }

  /**
   * Tag 14 is the content slot that ThemeProtocolNode.children answers, while property tags run
   * from 1 to 13.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(14)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = widgetSystem.obdezoMaterial.Theme()
    return ThemeProtocolNode(
      id = id,
      widget = widget,
      protocol = this,
    )
  }

  /**
   * Tag 1 is the dark flag, decoded as a Boolean, and tags 2 through 13 are colour values, all
   * decoded as Int. Unknown tags are reported under widget tag 57, the same tag ThemeProtocolNode
   * uses.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when (tag) {
    PropertyTag(1) -> booleanSerializer
    PropertyTag(2), PropertyTag(3), PropertyTag(4), PropertyTag(5), PropertyTag(6), PropertyTag(7), PropertyTag(8), PropertyTag(9), PropertyTag(10), PropertyTag(11), PropertyTag(12), PropertyTag(13) -> intSerializer
    else -> {
      mismatchHandler.onUnknownProperty(WidgetTag(57), tag)
      null
    }
  }
}
