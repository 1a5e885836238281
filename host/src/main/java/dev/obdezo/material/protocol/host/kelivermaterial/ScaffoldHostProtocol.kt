/*
 * Describes the Scaffold widget to the host. It creates ScaffoldProtocolNode instances from a
 * material widget system, declares children tags 1 and 2, and defines no properties.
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
import kotlinx.serialization.json.Json

@RedwoodCodegenApi
public class ScaffoldHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  override val childrenTags: IntArray?
    get() = intArrayOf(1, 2)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Assumes a ObdezoMaterialWidgetSystem. Any other system throws ClassCastException.
    val widget = (widgetSystem as ObdezoMaterialWidgetSystem<W>).obdezoMaterial.Scaffold()
    return ScaffoldProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    // With no properties declared, every tag is reported as unknown under WidgetTag(29) and no
    // deserializer is returned, so a new Scaffold property needs a case here.
    mismatchHandler.onUnknownProperty(WidgetTag(29), tag)
    return null
  }
}
