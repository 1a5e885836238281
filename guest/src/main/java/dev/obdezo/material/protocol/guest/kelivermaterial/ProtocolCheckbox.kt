/*
 * Guest-side checkbox (WidgetTag(8)) that forwards checked and enabled as Boolean property changes
 * 1 and 2 through the GuestProtocolAdapter. The change callback stays on the guest: only its
 * presence is sent as property 3. When the host sends an Event with tag 3, sendEvent decodes the
 * new checked value from the event and passes it to the stored callback.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Checkbox
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class ProtocolCheckbox(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Checkbox<Unit> {
  override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(8)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()

  private var onCheckedChange: ((Boolean) -> Unit)? = null

  private var onCheckedChangeFirstSet = true

  override fun checked(checked: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), booleanSerializer, checked)
  }

  override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, enabled)
  }

  override fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?) {
    val onCheckedChangeSet = onCheckedChange != null
    // Emits property 3 on the first call, and after that only when the callback switches between
    // null and non-null; swapping one lambda for another sends nothing.
    if (onCheckedChangeSet != (this.onCheckedChange != null) || onCheckedChangeFirstSet) {
      onCheckedChangeFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onCheckedChangeSet)
    }
    this.onCheckedChange = onCheckedChange
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> {
        // Expects the Boolean as the first JSON argument, e.g. args[0] = true calls the callback
        // with true. With no callback stored, the safe call skips the decode entirely.
        onCheckedChange?.invoke(guestAdapter.json.decodeFromJsonElement(booleanSerializer, event.args[0]))
      }
      else -> {
        mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
