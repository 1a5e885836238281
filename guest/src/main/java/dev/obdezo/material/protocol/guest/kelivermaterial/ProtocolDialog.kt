/*
 * Mirrors a dialog to the host by appending changes to the guest adapter. The id comes from the
 * adapter at construction; every change carries that id, and property changes also carry widget
 * tag 36. The dismiss handler stays in this object and host events reach it through sendEvent.
 * Children sit in slot 2 of a ProtocolWidgetChildren, which depthFirstWalk descends into.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Dialog
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren

@RedwoodCodegenApi
public class ProtocolDialog(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Dialog<Unit> {
  public override val id = guestAdapter.nextId()

  public override val tag: WidgetTag = WidgetTag(36)

  // Only changes are sent to the host; the value itself is not kept here.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  private var onDismiss: (() -> Unit)? = null

  private var onDismissFirstSet: Boolean = true

  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)

  // Reports only whether a handler is present, on the first call and when that changes.
  public override fun onDismiss(onDismiss: (() -> Unit)?) {
    val onDismissSet = onDismiss != null
    // Example: a first call with null sends false, a second null sends nothing, a lambda then
    // sends true, and swapping one lambda for another sends nothing while still replacing the
    // stored handler.
    if (onDismissSet != (this.onDismiss != null) || onDismissFirstSet) {
      onDismissFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), onDismissSet)
    }
    this.onDismiss = onDismiss
  }

  public override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // If no handler is stored, the event is dropped rather than passed to the mismatch handler.
      1 -> onDismiss?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
