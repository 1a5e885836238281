/*
 * Describes the SuggestionChip widget to the host. createNode wraps a new chip from the material
 * widget system in a SuggestionChipProtocolNode. propertyDeserializer picks the serializer for
 * each property tag, and the node's apply later casts the decoded value. The two must agree tag by
 * tag: tag 1 is a String and tag 2 is a Boolean.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.SuggestionChip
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

@RedwoodCodegenApi
public class SuggestionChipHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Assigned once in init and returned for every tag 1 request.
   */
  @JvmField
  public val stringSerializer: KSerializer<String>

  @JvmField
  public val booleanSerializer: KSerializer<Boolean>

  init {
    stringSerializer = String.serializer()
    booleanSerializer = Boolean.serializer()
    }

  /**
   * Null because the chip has no child slots, and its node rejects every children tag.
   */
  override val childrenTags: IntArray?
    get() = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // Throws ClassCastException unless the widget system is a ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.SuggestionChip()
    return SuggestionChipProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<out Any?>? {
    return when (tag.value) {
      1 -> stringSerializer
      2 -> booleanSerializer
      else -> {
        // Unknown tags are reported under tag 42, the same tag the node reports, and null is
        // returned instead of a serializer.
        mismatchHandler.onUnknownProperty(WidgetTag(42), tag)
        null
      }
    }
  }
}
