/*
 * Connects the Box widget to the host side of the protocol: createNode gets a Box from the widget
 * system's redwoodLayout factory and wraps it in a BoxProtocolNode that keeps this protocol for
 * its mismatchHandler. propertyDeserializer maps each property tag to a serializer whose output
 * type is the one the node's apply casts to for that tag. The serializers are resolved from json's
 * serializersModule once, when the protocol is built.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.WidgetHostProtocol
import dev.obdezo.ui.Margin
import dev.obdezo.widget.WidgetSystem

import kotlin.jvm.JvmField

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Host-side protocol for the Box widget (widget tag 1000004). It creates Box nodes and chooses the
 * deserializer for each property tag.
 */
@RedwoodCodegenApi
public class BoxHostProtocol (
  @JvmField internal val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
): WidgetHostProtocol {

  /**
   * Only children tag 1 exists, the same single tag BoxProtocolNode.children accepts; a new array
   * is made on each read.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(1)

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // This throws ClassCastException if the widget system is not a ObdezoMaterialWidgetSystem.
    @Suppress("UNCHECKED_CAST")
    val widget = (widgetSystem as ObdezoMaterialWidgetSystem<W>).redwoodLayout.Box()
    return BoxProtocolNode(id = id, widget = widget, protocol = this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    // Width and height, tags 1 and 2, both decode as Constraint.
    1 -> constraintSerializer
    2 -> constraintSerializer
    3 -> marginSerializer
    // Tags 4 and 5, horizontal and vertical alignment, both decode as CrossAxisAlignment.
    4 -> crossAxisAlignmentSerializer
    5 -> crossAxisAlignmentSerializer
    else -> {
      mismatchHandler.onUnknownProperty(
        widgetTag = WidgetTag(1000004),
        propertyTag = tag,
      )
      null
    }
  }

  @JvmField
  public val constraintSerializer: KSerializer<Constraint> = json.serializersModule.serializer()

  @JvmField
  public val marginSerializer: KSerializer<Margin> = json.serializersModule.serializer()

  @JvmField
  public val crossAxisAlignmentSerializer: KSerializer<CrossAxisAlignment> = json.serializersModule.serializer()
}
