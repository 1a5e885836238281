/*
 * Creates protocol nodes for BottomAppBar widgets and reports which property and children tags the
 * widget accepts. createNode asks the widget system's obdezoMaterial factory for a new widget. It
 * wraps that widget in a BottomAppBarProtocolNode that holds this protocol. The node reads
 * mismatchHandler from here whenever it meets a tag it does not know.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.BottomAppBar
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
class BottomAppBarHostProtocol(
  @JvmField
  val json: Json,
  @JvmField
  val mismatchHandler: ProtocolMismatchHandler,
) : WidgetHostProtocol {

  /**
   * Only children tag 1 is listed, which matches the single slot that the node resolves.
   */
  override val childrenTags: IntArray?
    get() = intArrayOf(
        1,
      )

  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W> {
    // This unchecked cast throws ClassCastException if the system is not a
    // ObdezoMaterialWidgetSystem.
    widgetSystem as ObdezoMaterialWidgetSystem<W>

    val widget = widgetSystem.obdezoMaterial.BottomAppBar()
    return BottomAppBarProtocolNode(
      id = id,
      widget = widget,
      protocol = this,
    )
  }

  override fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>? {
    // No property tag has a case, so every tag goes to the mismatch handler and null is returned.
    return when (tag) {

      else -> {
        mismatchHandler.onUnknownProperty(WidgetTag(31), tag)
        null
      }
    }
  }
}
