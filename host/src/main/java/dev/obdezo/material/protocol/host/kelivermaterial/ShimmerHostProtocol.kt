/*
 * Host protocol for Shimmer nodes. It holds the shared Json, the mismatch handler and one Int
 * serializer, which its nodes also use. createNode builds the widget through the widget system's
 * obdezoMaterial factory and wraps it in a ShimmerProtocolNode that keeps this protocol.
 * propertyDeserializer tells the host how to decode each property before the node applies it.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.Shimmer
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
public class ShimmerHostProtocol(
  json: Json,
  mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val json: Json

  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler

  @JvmField
  public val intSerializer: KSerializer<Int>

  init {
    this.json = json
    this.mismatchHandler = mismatchHandler
    // The Int serializer is looked up once at construction, so every call to propertyDeserializer
    // returns this same instance.
    intSerializer = json.serializersModule.serializer()
  }

  /**
   * Returning null declares that Shimmer has no children tags.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem
    val widget = schemaWidgetSystem.obdezoMaterial.Shimmer()
    return ShimmerProtocolNode(id, widget, this)
  }

  /**
   * Property tags 1, 2 and 3 all decode as Int.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when (tag.value) {
    1 -> intSerializer
    2 -> intSerializer
    3 -> intSerializer
    else -> {
      // Any other tag is reported with the fixed widget tag 55. Returning null gives the property
      // no deserializer.
      mismatchHandler.onUnknownProperty(WidgetTag(55), tag)
      null
    }
  }
}
