/*
 * Guest-side circular progress indicator (WidgetTag(38)) with a single Float property, progress.
 * It is sent under PropertyTag(1) through the adapter, using a serializer resolved once from the
 * adapter's Json module. The widget defines no events and holds no children.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.CircularProgressIndicator
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class ProtocolCircularProgressIndicator(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, CircularProgressIndicator<Unit> {
  override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(38)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val floatSerializer = guestAdapter.json.serializersModule.serializer<Float>()

  override fun progress(progress: Float) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), floatSerializer, progress)
  }

  override fun sendEvent(event: Event) {
    // Only an else branch, so any event the host sends is unexpected and goes to the mismatch
    // handler.
    when (event.tag.value) {
      else -> {
        mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  /**
   * Leaf widget, so there is nothing to visit.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
