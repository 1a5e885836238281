/*
 * Builds Switch nodes on the host side and picks the deserializer for each incoming Switch
 * property. createNode casts the widget system, makes a Switch through it and wraps that in a
 * SwitchProtocolNode holding this protocol. propertyDeserializer answers tags 1 to 3, and
 * childrenTags is null.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.Switch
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
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Switch properties are all Boolean.
 */
@RedwoodCodegenApi
public class SwitchHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * One Boolean serializer is shared by tags 1, 2 and 3.
   */
  @JvmField
  public val booleanSerializer: KSerializer<Boolean>

  /**
   * Runs once per protocol instance, so every node and change reuses the same serializer.
   */
  init {
    booleanSerializer = Boolean.serializer()
    }

  /**
   * Null means Switch declares no child slots.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException unless the widget system is an ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.Switch()
    return SwitchProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<out Any?>? {
    // Matches on the raw Int: tag 2 yields booleanSerializer, while tag 4 falls to the else
    // branch.
    return when (tag.value) {
      1 -> booleanSerializer
      2 -> booleanSerializer
      3 -> booleanSerializer
      else -> {
        // Any other tag is reported under widget tag 7 and returns null.
        mismatchHandler.onUnknownProperty(WidgetTag(7), tag)
        null
      }
    }
  }
}
