/*
 * Guest-side proxy for a scaffold widget that records modifier writes with the adapter and owns
 * two child slots, a top bar and a content area, each under its own children tag. It declares no
 * events, so every incoming event goes to the mismatch handler. A depth-first walk visits both
 * slots in a fixed order.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Scaffold
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolScaffold(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    Scaffold<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(29)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override var removeIndex: Int = -1

  public override val topBar: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  public override val content: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)

  public override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    // The top bar is walked before the content; swapping these lines changes the order in which
    // the visitor sees the slots.
    topBar.depthFirstWalk(this, visitor)
    content.depthFirstWalk(this, visitor)
  }
}
