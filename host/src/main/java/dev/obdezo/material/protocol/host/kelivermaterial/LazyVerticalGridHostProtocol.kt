/*
 * Describes the LazyVerticalGrid widget to the host. createNode gets a new LazyVerticalGrid from
 * the material widget system and wraps it in a LazyVerticalGridProtocolNode. propertyDeserializer
 * decodes property tag 1 as an Int, and childrenTags advertises one child slot, tag 2. Unknown
 * property tags are reported under widget tag 49 and return null.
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
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.jvm.JvmField

@RedwoodCodegenApi
public class LazyVerticalGridHostProtocol(
  @JvmField
  public val json: Json,
  @JvmField
  public val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {
  /**
   * This serializer is resolved once and shared by every lookup for tag 1.
   */
  @JvmField
  public val intSerializer: KSerializer<Int> = json.serializersModule.serializer<Int>()

  public override val childrenTags: IntArray?
    get() {
      // A fresh array is built on each read. Slot 2 is the one the node's children method answers.
      return intArrayOf(2)
    }

  public override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // A widget system of another class fails here with ClassCastException; W itself is not
    // checked.
    val schemaWidgetSystem: ObdezoMaterialWidgetSystem<W> = widgetSystem
        as ObdezoMaterialWidgetSystem<W>
    return LazyVerticalGridProtocolNode(
      id,
      schemaWidgetSystem.obdezoMaterial.LazyVerticalGrid(),
      this,
    )
  }

  public override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? =
      when(tag.value) {
    1 -> intSerializer
    else -> {
    mismatchHandler.onUnknownProperty(WidgetTag(49), tag)
    null
  }
  }
}
