/*
 * Describes the TopAppBar widget to the host protocol. createNode builds a TopAppBar from the
 * material widget system and wraps it in a TopAppBarProtocolNode. propertyDeserializer supplies
 * the serializer for each property tag before the node applies the decoded value. Only property
 * tag 1, a String, is known, and the widget takes no children.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.TopAppBar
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
class TopAppBarHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Looked up once from the json instance's serializers module and returned for every tag 1
   * property.
   */
  @JvmField
  public val stringSerializer: KSerializer<String> = `json`.serializersModule.serializer()

  /**
   * No children slots are declared, matching the node, whose children method rejects every tag.
   */
  override val childrenTags: IntArray?
    get() = null

  /**
   * The widget system must be an ObdezoMaterialWidgetSystem, otherwise the cast throws before any
   * widget is made.
   */
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.TopAppBar()
    return TopAppBarProtocolNode(
          id = id,
          widget = widget,
          protocol = this,
        )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> stringSerializer
    else -> {
      // Any other tag is reported under widget tag 30, the same tag the node uses, and null is
      // returned.
      mismatchHandler.onUnknownProperty(WidgetTag(30), tag)
      null
    }
  }
}
