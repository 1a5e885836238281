/*
 * Mirrors an extended floating action button on the guest side: each setter call becomes a change
 * queued on the GuestProtocolAdapter under this instance's id and widget tag 46. Text goes out as
 * property 1. The click handler is reduced to a presence flag sent as property 2, while the lambda
 * itself stays here and host event 2 runs it.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ExtendedFloatingActionButton
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolExtendedFloatingActionButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, ExtendedFloatingActionButton<Unit> {
  private val stringSerializer: KSerializer<String> = serializer()

  /**
   * Taken from the adapter once at construction, so every change this widget queues carries the
   * same id.
   */
  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(46)

  // Write-only: the modifier is forwarded to the host and never read back.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(
      id,
      tag,
      PropertyTag(1),
      serializer = stringSerializer,
      value = text,
    )
  }

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet: Boolean = true

  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // Sends only on the first call or when presence flips. For example, null then a lambda queues
    // false and then true, while swapping one lambda for another queues nothing but still updates
    // the stored handler below.
    if (onClickSet != (this.onClick != null) || onClickFirstSet ) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(
        id,
        tag,
        PropertyTag(2),
        value = onClickSet,
      )
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag) {
      // A null handler makes this event a no-op rather than a mismatch.
      EventTag(2) -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}
}
