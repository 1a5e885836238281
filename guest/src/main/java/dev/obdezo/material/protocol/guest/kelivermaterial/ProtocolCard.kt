/*
 * Guest-side card with WidgetTag(6) that has no properties of its own, only a write-only modifier
 * and one child slot whose walk it delegates.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Card
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
class ProtocolCard(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Card<Unit> {
  override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(6)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * The child slot is built from this card's id, ChildrenTag(1) and the adapter; depthFirstWalk
   * passes it this card as the parent.
   */
  override val children: ProtocolWidgetChildren = ProtocolWidgetChildren(id, ChildrenTag(1), 
      guestAdapter)

  /**
   * The when has only an else branch, so every incoming event is reported to the mismatch handler.
   */
  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      else -> {
        mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
