/*
 * Tells the host how to decode each AlertDialog property from JSON, and creates the node that
 * receives the decoded values. The serializers are looked up once from the supplied Json's
 * serializers module. propertyDeserializer then hands them out by property tag. The tag numbers
 * here must stay in step with AlertDialogProtocolNode.apply, which casts each value to the type
 * chosen here.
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
import kotlinx.serialization.serializer

/**
 * Host-side protocol for AlertDialog (widget tag 35). AlertDialog has no children slots, so
 * childrenTags is null.
 */
@RedwoodCodegenApi
public class AlertDialogHostProtocol(
  @JvmField internal val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val stringSerializer = json.serializersModule.serializer<String>()

  @JvmField
  public val booleanSerializer = json.serializersModule.serializer<Boolean>()

  public override val childrenTags: IntArray? get() = null

  /**
   * Each call builds a fresh AlertDialog widget and wraps it in its own node, and every node gets
   * this same protocol instance.
   */
  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W>
      {
    // Assumes the host widget system implements ObdezoMaterialWidgetSystem; any other system
    // fails this cast.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.AlertDialog()
    return AlertDialogProtocolNode(
        id = id,
        widget = widget,
        protocol = this,
    )
  }

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when(tag.value) {
      1 -> stringSerializer
      2 -> stringSerializer
      3 -> stringSerializer
      4 -> stringSerializer
      5 -> booleanSerializer
      6 -> booleanSerializer
      else -> {
        // Unknown tags are reported to the mismatch handler and yield null instead of a
        // deserializer.
        mismatchHandler.onUnknownProperty(WidgetTag(35), tag)
        null
      }
    }
  }
}
