/*
 * Mirrors a vertical pager on the guest side, using WidgetTag 52. It has no properties of its own.
 * Only the modifier and child list are sent, through the GuestProtocolAdapter under this
 * instance's id, and events go to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.VerticalPager
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolVerticalPager(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, VerticalPager<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(52)

  override var removeIndex: Int = -1

  /**
   * Built after id, which it captures, and records child changes under ChildrenTag 1.
   */
  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Pager handles no events, so every event is passed on as unknown.
   */
  public override fun sendEvent(event: Event) {
    mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * Passes the walk to children, giving this pager as the owner.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
