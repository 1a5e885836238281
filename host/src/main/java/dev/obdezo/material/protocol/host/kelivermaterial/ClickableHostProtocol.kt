/*
 * Creates Clickable protocol nodes from an ObdezoMaterialWidgetSystem and supplies the decoder for
 * the widget's one property, a Boolean under tag 1. Unlike the other host protocols here, it
 * declares a children tag (2) rather than returning null for childrenTags.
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
class ClickableHostProtocol(
  json: Json,
  mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  val json: Json = json

  @JvmField
  val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  @JvmField
  val booleanSerializer: KSerializer<Boolean>

  init {
    booleanSerializer = serializer<Boolean>()
  }

  public override fun <W: Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Fails with ClassCastException if the widget system is not an ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>

    val widget = schemaWidgetSystem.obdezoMaterial.Clickable()

    return ClickableProtocolNode(id, widget, this)
  }

  public override val childrenTags: IntArray?
    get() = intArrayOf(2)

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> booleanSerializer
    else -> {
      // Other tags are reported under widget tag 58 and return null. Tag 2 is a children tag, not
      // a property, so a property lookup with tag 2 also lands here.
      mismatchHandler.onUnknownProperty(WidgetTag(58), tag)
      null
    }
  }
}
