/*
 * Guest-side proxy for a snackbar with one property, the message, which is sent to the adapter as
 * a string under widget tag 37 and property tag 1.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Snackbar
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.serializer

@RedwoodCodegenApi
internal class ProtocolSnackbar(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Snackbar<Unit> {
  override val id: Id
  override var removeIndex: Int = -1

  override val tag: WidgetTag get() = WidgetTag(37)

  init {
    id = guestAdapter.nextId()
  }

  /**
   * Reading throws AssertionError; setting forwards the modifier to the adapter under this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun message(message: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, message)
  }

  /**
   * The snackbar declares no events, so every incoming event, whatever its tag, goes to the
   * mismatch handler.
   */
  override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * No children, so the walk does nothing.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}

  private val stringSerializer = guestAdapter.json.serializersModule.serializer<String>()
}
