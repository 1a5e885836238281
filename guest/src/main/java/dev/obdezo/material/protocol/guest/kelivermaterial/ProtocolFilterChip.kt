/*
 * Represents a filter chip in the guest as widget tag 40, queueing every setter call as a change
 * on the GuestProtocolAdapter. The label travels as property 1 and the selected flag as property
 * 2; selected is only pushed from the guest, and nothing here reads host state back. The click
 * lambda stays local, with only its presence sent as property 3, and sendEvent invokes it when
 * event 3 arrives.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FilterChip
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
public class ProtocolFilterChip(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, FilterChip<Unit> {
  private val stringSerializer: KSerializer<String> = serializer()

  private val booleanSerializer: KSerializer<Boolean> = serializer()

  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(40)

  // Write-only: the modifier is forwarded to the host and never read back.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun label(label: String) {
    guestAdapter.appendPropertyChange(
      id,
      tag,
      PropertyTag(1),
      serializer = stringSerializer,
      value = label,
    )
  }

  public override fun selected(selected: Boolean) {
    // Each call queues a change even when the value matches the previous one; unlike onClick,
    // there is no deduplication.
    guestAdapter.appendPropertyChange(
      id,
      tag,
      PropertyTag(2),
      serializer = booleanSerializer,
      value = selected,
    )
  }

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet: Boolean = true

  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    if (onClickSet != (this.onClick != null) || onClickFirstSet ) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(
        id,
        tag,
        PropertyTag(3),
        value = onClickSet,
      )
    }
    // Replacing one non-null lambda with another changes which code event 3 runs, without any
    // message to the host.
    this.onClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag) {
      EventTag(3) -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}
}
