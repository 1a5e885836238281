/*
 * Tells the host how to build a LazyList node and how to decode each of its property values.
 * createNode asks the widget system's redwoodLazyLayout factory for a LazyList and wraps it in a
 * LazyListProtocolNode. propertyDeserializer maps an incoming property tag to one of the
 * serializers that were looked up from json's serializers module when this protocol was built.
 * Tags outside 1..9 go to the mismatch handler and return null.
 */
package dev.obdezo.material.protocol.host.redwoodlazylayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.WidgetHostProtocol
import dev.obdezo.ui.Margin
import dev.obdezo.widget.WidgetSystem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class LazyListHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * Serializers are looked up once at construction rather than for each change, so a lookup that
   * fails throws while this protocol is being built.
   */
  @JvmField
  public val booleanSerializer: KSerializer<Boolean> = json.serializersModule.serializer()

  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer()

  @JvmField
  public val constraintSerializer: KSerializer<Constraint> = json.serializersModule.serializer()

  @JvmField
  public val marginSerializer: KSerializer<Margin> = json.serializersModule.serializer()

  @JvmField
  public val crossAxisAlignmentSerializer: KSerializer<CrossAxisAlignment> = json.serializersModule.serializer()

  @JvmField
  public val scrollItemIndexSerializer: KSerializer<ScrollItemIndex> = json.serializersModule.serializer()

  /**
   * Two children slots, tagged 1 and 2.
   */
  override val childrenTags: IntArray? get() = intArrayOf(1, 2)

  override fun <W : Any> createNode(
    id: Id,
    widgetSystem: WidgetSystem<W>,
  ): ProtocolNode<W> {
    // This fails with ClassCastException unless the widget system is a
    // ObdezoMaterialWidgetSystem.
    val widget = (widgetSystem as ObdezoMaterialWidgetSystem<W>).redwoodLazyLayout.LazyList()
    // The node receives the id, the new widget and this protocol instance.
    return LazyListProtocolNode(id, widget, this)
  }

  /**
   * Tags of the same type share one serializer. Tags 1 and 2 decode Boolean, 3 and 4 decode Int,
   * and 5 and 6 decode Constraint.
   */
  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? = when (tag.value) {
    1 -> booleanSerializer
    2 -> booleanSerializer
    3 -> intSerializer
    4 -> intSerializer
    5 -> constraintSerializer
    6 -> constraintSerializer
    // Tags 7, 8 and 9 each decode a different type.
    7 -> marginSerializer
    8 -> crossAxisAlignmentSerializer
    9 -> scrollItemIndexSerializer
    else -> {
      // An unknown tag, such as 10, is reported under WidgetTag(2_000_001), and null is returned
      // so that no decoder exists for it.
      mismatchHandler.onUnknownProperty(WidgetTag(2_000_001), tag)
      null
    }
  }
}
