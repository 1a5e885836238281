/*
 * Drives a floating action button from the guest: text changes queue as property 1 of widget tag
 * 20, and the click handler is tracked locally with only a non-null flag sent as property 2. Event
 * 2 coming back from the host is routed through sendEvent to that handler, and any other event tag
 * goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FloatingActionButton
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
public class ProtocolFloatingActionButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, FloatingActionButton<Unit> {
  /**
   * Created once and reused for every text change rather than looked up per call.
   */
  private val stringSerializer: KSerializer<String> = serializer()

  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(20)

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
    // onClickFirstSet forces one send on the very first call. For example, null, null, lambda
    // queues false and then true, skipping the second null.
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
      EventTag(2) -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}
}
