/*
 * Guest-side surface container with widget tag 24 that has no properties or events of its own. It
 * holds a single child slot, children tag 1, through which child widgets are attached under this
 * id.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Surface
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolSurface(
  guestAdapter: GuestProtocolAdapter,
  mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Surface<Unit> {
  private val guestAdapter: GuestProtocolAdapter = guestAdapter

  private val mismatchHandler: ProtocolMismatchHandler = mismatchHandler

  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(24)

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Created with this widget's id and the adapter, so child changes are addressed to this
   * surface's slot.
   */
  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  /**
   * No event tag is handled; any event is reported to the mismatch handler.
   */
  override fun sendEvent(event: Event): Unit {
    when (event.tag.value) {
      else -> {
      mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  /**
   * Delegates to the child list, passing this widget as the parent of the visited children.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor): Unit {
    children.depthFirstWalk(this, visitor)
  }
}
