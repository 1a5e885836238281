/*
 * Mirrors an outlined card on the guest side as widget tag 26, with one child slot. Modifier
 * assignments are appended as changes, while reading the modifier throws. No events are defined,
 * so every incoming event goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.OutlinedCard
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolOutlinedCard(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, OutlinedCard<Unit> {
  override val id: dev.obdezo.protocol.Id = guestAdapter.nextId()
  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(26)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) { guestAdapter.appendModifierChange(id, value) }

  /**
   * Child slot 1, bound to this card's id and the shared adapter.
   */
  override val children = ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    // Unlike the leaf widgets, the walk descends into the child slot and passes this card along.
    children.depthFirstWalk(this, visitor)
  }
}
