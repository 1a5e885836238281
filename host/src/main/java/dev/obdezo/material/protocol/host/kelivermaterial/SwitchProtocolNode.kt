/*
 * Applies guest property changes to a host Switch widget and sends toggles back to the guest as
 * events. Each UiPropertyChange is dispatched on its tag number to checked, enabled or the
 * listener setter, and unknown tags go to the protocol's mismatch handler instead of throwing.
 * When tag 3 is true, an OnCheckedChange bound to this node's id, the event sink and the
 * protocol's Json and boolean serializer becomes the widget's callback. After detach clears the
 * widget, any later apply or widget read fails with "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Switch
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget
import kotlinx.serialization.SerializationStrategy

@RedwoodCodegenApi
internal class SwitchProtocolNode<W : Any>(
  id: Id,
  widget: Switch<W>,
  private val protocol: SwitchHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Nullable so that detach can drop the widget; it is non-null from construction until detach
   * runs.
   */
  private var _widget: Switch<W>? = widget
  override val widgetTag: WidgetTag
    get() = WidgetTag(7)
  override val widgetName: String
    get() = "Switch"
  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // Read once into a local so the branches below use a smart-cast non-null value; a detached
    // node throws IllegalStateException here.
    val widget = _widget ?: error("detached")
    if (change.tag.value == 1) {
      widget.checked(change.value as Boolean)
    } else if (change.tag.value == 2) {
      widget.enabled(change.value as Boolean)
    } else if (change.tag.value == 3) {
      // A true value means the guest has a listener; forward events to it.
      widget.onCheckedChange(
       if (change.value as Boolean) { OnCheckedChange(id, eventSink, protocol)::invoke } else { null },
      )
    } else {
      protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Switch has no children slots, so every children tag is reported as a mismatch and null is
    // returned.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)

    return null
  }

  override fun detach() {
    _widget = null
  }

  private class OnCheckedChange(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: SwitchHostProtocol,
  ) {
    operator fun invoke(checked: Boolean) {
      // Event tag 3 pairs with property tag 3, which installed this listener. The single argument
      // is encoded with booleanSerializer.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), protocol.json, arrayOf(checked), arrayOf(protocol.booleanSerializer as SerializationStrategy<Any?>)))
    }
  }
}
