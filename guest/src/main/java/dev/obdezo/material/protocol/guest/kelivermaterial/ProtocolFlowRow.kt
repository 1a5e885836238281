/*
 * Represents a flow row layout as widget tag 27, holding one child slot and no properties or
 * events. Its children live in a ProtocolWidgetChildren created with this widget's id, children
 * tag 1 and the shared adapter, so child changes are queued under this parent. Modifiers are
 * queued directly, and every incoming event goes to the mismatch handler because no event tag is
 * handled.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FlowRow
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolFlowRow(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, FlowRow<Unit> {
  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  public override val tag: WidgetTag
    get() = WidgetTag(27)

  // Write-only: the modifier is forwarded to the host and never read back.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
