/*
 * Mirrors an elevated card that holds child widgets but has no properties or handlers of its own.
 * Its only traffic is modifier changes and child changes, both keyed by the id taken from the
 * adapter at construction. Widget tag 25 shows up only in unknown-event reports. Children live in
 * slot 1 of a ProtocolWidgetChildren, which also carries out the depth-first walk below this card.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ElevatedCard
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolElevatedCard(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, ElevatedCard<Unit> {
  public override val id = guestAdapter.nextId()

  public override val tag: WidgetTag = WidgetTag(25)

  // Only changes are sent to the host; the value itself is not kept here.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  public override fun sendEvent(event: Event) {
    // No event tags exist for a card, so any event is reported to the mismatch handler with its
    // tag.
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
