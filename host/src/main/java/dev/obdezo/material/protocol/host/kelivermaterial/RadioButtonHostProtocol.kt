/*
 * Builds host-side nodes for the radio button widget and picks a deserializer for each incoming
 * property. createNode gets the widget from the material widget system and wraps it, with this
 * protocol, in a RadioButtonProtocolNode; the shared booleanSerializer serves every known
 * property.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.material.widget.RadioButton
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.WidgetHostProtocol
import dev.obdezo.widget.WidgetSystem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@RedwoodCodegenApi
public class RadioButtonHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = Boolean.serializer()

  override val childrenTags: IntArray? = null

  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // The cast throws ClassCastException if the given system is not a ObdezoMaterialWidgetSystem.
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget: RadioButton<W> = schemaWidgetSystem.obdezoMaterial.RadioButton()
    return RadioButtonProtocolNode(id, widget, this)
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? = when (tag.value) {
    1 -> booleanSerializer
    2 -> booleanSerializer
    3 -> booleanSerializer
    else -> {
      // Unknown tags, e.g. 4, are reported under widget tag 21 and yield null instead of throwing,
      // so tags 1 to 3 are the only ones decoded.
      mismatchHandler.onUnknownProperty(WidgetTag(21), tag)
      null
    }
  }
}
