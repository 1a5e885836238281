/*
 * Tells the host how to decode each AnimatedBorder property from JSON, and creates the widget node
 * for it. Serializers for Int, Boolean and List<Int> are looked up once from the Json's
 * serializers module and returned by property tag. Unlike AlertDialog, this widget declares a
 * children slot.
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

@RedwoodCodegenApi
public class AnimatedBorderHostProtocol(
  @JvmField internal val json: Json,
  @JvmField public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  @JvmField
  public val intSerializer = json.serializersModule.serializer<Int>()

  @JvmField
  public val booleanSerializer = json.serializersModule.serializer<Boolean>()

  @JvmField
  public val intListSerializer = json.serializersModule.serializer<List<Int>>()

  /**
   * Tag 10 is the only children slot, numbered just after the property tags 1 to 9.
   */
  public override val childrenTags: IntArray? get() = intArrayOf(10)

  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W>
      {
    val schemaWidgetSystem = widgetSystem as ObdezoMaterialWidgetSystem<W>
    val widget = schemaWidgetSystem.obdezoMaterial.AnimatedBorder()
    return AnimatedBorderProtocolNode(
        id = id,
        widget = widget,
        protocol = this,
    )
  }

  /**
   * Tags 1 to 6 and 8 are Int, 7 is Boolean and 9 is a list of Int, so a value such as [1, 2, 3]
   * under tag 9 decodes as a List<Int>.
   */
  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any>? {
    return when(tag.value) {
      1 -> intSerializer
      2 -> intSerializer
      3 -> intSerializer
      4 -> intSerializer
      5 -> intSerializer
      6 -> intSerializer
      7 -> booleanSerializer
      8 -> intSerializer
      9 -> intListSerializer
      else -> {
        // Unknown tags are reported under widget tag 60 and yield null.
        mismatchHandler.onUnknownProperty(WidgetTag(60), tag)
        null
      }
    }
  }
}
