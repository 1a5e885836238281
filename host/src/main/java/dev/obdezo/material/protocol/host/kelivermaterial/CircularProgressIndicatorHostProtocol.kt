/*
 * Creates CircularProgressIndicator protocol nodes from an ObdezoMaterialWidgetSystem and tells
 * the host how to decode this widget's single property, a Float under tag 1. Each node it creates
 * keeps a reference to it and reports mismatches through its mismatchHandler.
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
class CircularProgressIndicatorHostProtocol(
  json: Json,
  mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  val json: Json = json

  @JvmField
  val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  @JvmField
  val floatSerializer: KSerializer<Float>

  init {
    // Resolved once here and returned for every tag 1 lookup, rather than resolved per change.
    floatSerializer = serializer<Float>()
  }

  /**
   * Throws ClassCastException when widgetSystem is not a ObdezoMaterialWidgetSystem.
   */
  public override fun <W: Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>

    val widget = schemaWidgetSystem.obdezoMaterial.CircularProgressIndicator()

    return CircularProgressIndicatorProtocolNode(id, widget, this)
  }

  /**
   * Null because this widget declares no children; its node reports any children tag as a
   * mismatch.
   */
  public override val childrenTags: IntArray?
    get() = null

  /**
   * Tag 1 maps to floatSerializer. Any other tag is reported to the mismatch handler and returns
   * null.
   */
  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> floatSerializer
    else -> {
      // Widget tag 38 is the same value CircularProgressIndicatorProtocolNode reports as its
      // widgetTag, so both the decoder and the node name the same widget in a mismatch.
      mismatchHandler.onUnknownProperty(WidgetTag(38), tag)
      null
    }
  }
}
