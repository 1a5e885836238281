/*
 * Mirrors a slider on the guest side: setters render nothing and instead append changes to the
 * guest adapter, keyed by this widget's id, widget tag 22 and a numbered property tag. Only
 * whether a value-change callback is set gets sent, and incoming events with tag 3 are decoded and
 * routed back to that callback.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Slider
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.serializer

@RedwoodCodegenApi
internal class ProtocolSlider(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Slider<Unit> {
  override val id: Id
  override var removeIndex: Int = -1

  override val tag: WidgetTag get() = WidgetTag(22)

  private var onValueChange: ((Float) -> Unit)? = null
  private var onValueChangeFirstSet: Boolean = true

  init {
    id = guestAdapter.nextId()
  }

  /**
   * Write-only: reading throws AssertionError, while setting forwards the modifier to the adapter
   * under this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun position(position: Float) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), floatSerializer, position)
  }

  override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, enabled)
  }

  override fun onValueChange(onValueChange: ((Float) -> Unit)?) {
    // The host is only told whether a callback is present, and only when that changes.
    val onValueChangeSet = onValueChange != null
    // The first call always sends, even for null; after that only a flip sends, so null, null,
    // lambda sends false and then true.
    if (onValueChangeSet != (this.onValueChange != null) || onValueChangeFirstSet) {
      onValueChangeFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), onValueChangeSet)
    }
    this.onValueChange = onValueChange
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> {
        if (onValueChange != null) {
          // Property tag 3 and event tag 3 use the same number; the first argument is decoded from
          // JSON as a Float, and with no callback set the event is dropped.
          onValueChange!!(guestAdapter.json.decodeFromJsonElement(floatSerializer, event.args[0]))
        }
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}

  private val floatSerializer = guestAdapter.json.serializersModule.serializer<Float>()
  private val booleanSerializer = guestAdapter.json.serializersModule.serializer<Boolean>()
}
