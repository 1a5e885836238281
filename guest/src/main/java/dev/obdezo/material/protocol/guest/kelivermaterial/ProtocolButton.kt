/*
 * Mirrors a button on the guest side of the protocol. Each setter hands a property change to the
 * shared GuestProtocolAdapter, keyed by this widget's id, WidgetTag(4) and a numbered PropertyTag.
 * The click lambda never crosses the protocol; only whether one is present goes out under
 * PropertyTag(3). The host reports clicks back as an Event with tag 3, which sendEvent routes to
 * the stored lambda, and any other tag goes to the ProtocolMismatchHandler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Button
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class ProtocolButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Button<Unit> {
  override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(4)

  /**
   * Write-only: setting forwards the whole modifier to the adapter, while reading throws
   * AssertionError.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Serializers are resolved once per widget from the adapter's Json module and reused by every
   * property call; String? lets text be sent as null.
   */
  private val stringSerializer = guestAdapter.json.serializersModule.serializer<String?>()

  private val booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()

  private val intSerializer = guestAdapter.json.serializersModule.serializer<Int>()

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet = true

  override fun text(text: String?) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, text)
  }

  override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, enabled)
  }

  override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // Sends a change on the first call or when presence flips. For example, lambda A sends true,
    // then lambda B sends nothing but still replaces A, then null sends false.
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onClickSet)
    }
    this.onClick = onClick
  }

  override fun containerArgb(containerArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer, containerArgb)
  }

  override fun contentArgb(contentArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer, contentArgb)
  }

  override fun cornerRadiusDp(cornerRadiusDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), intSerializer,
        cornerRadiusDp)
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> {
        onClick?.invoke()
      }
      else -> {
        mismatchHandler.onUnknownEvent(tag, event.tag)
      }
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
