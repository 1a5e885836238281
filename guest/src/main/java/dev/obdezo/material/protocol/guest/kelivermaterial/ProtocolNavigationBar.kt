package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.NavigationBar
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidget.ChildrenVisitor
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolNavigationBar internal constructor(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, NavigationBar<Unit> {
  public override val id: Id = guestAdapter.nextId()
  override var removeIndex: Int = -1
  override val tag: WidgetTag
    get() = WidgetTag(32)
  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)

  /**
   * Reading throws AssertionError; the value is only forwarded to the adapter under this widget's
   * id.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(modifier) {
      guestAdapter.appendModifierChange(id, modifier)
    }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // Unknown
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }

}
