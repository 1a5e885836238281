/*
 * Creates ScrollableColumn nodes for the host. createNode casts the widget system to the material
 * schema, builds a ScrollableColumn through it and wraps the widget in a
 * ScrollableColumnProtocolNode that keeps this protocol for mismatch reporting. The protocol
 * declares only children tag 1 and knows no property tags.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.ScrollableColumn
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

/** Arranges children vertically, scrolling when necessary. */
@RedwoodCodegenApi
public class ScrollableColumnHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Each read returns a new array. It lists the one children slot the node resolves.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun <W : Any> createNode(
    id: Id,
    widgetSystem: WidgetSystem<W>,
  ): ProtocolNode<W> {
    // Unchecked cast: a widget system that is not a ObdezoMaterialWidgetSystem throws
    // ClassCastException here.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.ScrollableColumn()
    return ScrollableColumnProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when (tag) {
      else -> {
        // Every tag reaches this branch and is reported under widget tag 14, the same tag the node
        // reports. Returning null means the property gets no deserializer.
        mismatchHandler.onUnknownProperty(WidgetTag(14), tag)
        return null
      }
    }
  }

}
