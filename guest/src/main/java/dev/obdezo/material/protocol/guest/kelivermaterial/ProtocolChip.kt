/*
 * Guest-side chip (WidgetTag(11)) with a required label and an optional click handler. The label
 * is sent as a non-null String under PropertyTag(1). The handler reaches the host only as a
 * presence flag under PropertyTag(2), and a host Event with tag 2 invokes the stored handler.
 * Unmatched event tags go to the ProtocolMismatchHandler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Chip
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class ProtocolChip(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Chip<Unit> {
  override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(11)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val stringSerializer = guestAdapter.json.serializersModule.serializer<String>()

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet = true

  override fun label(label: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, label)
  }

  override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // The first call always reports presence; later calls report only a null/non-null flip, so
    // replacing the lambda updates the guest field without a protocol change.
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), onClickSet)
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      2 -> {
        onClick?.invoke()
      }
      else -> {
        mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  /**
   * No child slots, so the walk visits nothing.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
