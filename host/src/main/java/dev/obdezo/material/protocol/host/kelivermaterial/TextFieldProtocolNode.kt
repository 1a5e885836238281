/*
 * Holds one TextField widget, applies decoded text, placeholder and listener changes to it, and
 * sends value changes back to the guest. apply casts each value to the type TextFieldHostProtocol
 * decoded for that tag. Tag 3 installs an OnValueChange bound to this node's id, the sink and the
 * protocol, or clears the listener when the value is false. After detach, widget and apply throw
 * IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TextField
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
internal class TextFieldProtocolNode<W : Any>(
  id: Id,
  widget: TextField<W>,
  private val protocol: TextFieldHostProtocol,
) : ProtocolNode<W>(id) {

  public override val widgetTag: WidgetTag
    get() = WidgetTag(9)

  public override val widgetName: String
    get() = "TextField"

  /**
   * Nullable so detach can release the widget; every access checks for null first.
   */
  private var _widget: TextField<W>? = widget

  public override val widget: Widget<W>
    get() = _widget ?: throw IllegalStateException("detached")

  public override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: throw IllegalStateException("detached")
    // Casts assume the value was decoded with the matching deserializer; a wrong type throws
    // ClassCastException.
    when (change.tag.value) {
      1 -> widget.text(change.value as String)
      2 -> widget.placeholder(change.value as String)
      // The value only tells whether the guest listens for value changes.
      3 -> widget.onValueChange(if (change.value as Boolean) OnValueChange(id, eventSink, protocol)::invoke else null)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Notify the guest of an event on this widget.
   */
  private class OnValueChange(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: TextFieldHostProtocol,
  ) {

  /**
   * Notify the guest of an event on this widget.
   */
    public operator fun invoke(value: String) {

      // For an input "ab" the event has tag 3 and the single argument "ab", encoded with
      // protocol.json and stringSerializer. The widening cast holds only because the argument is
      // always a String.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), protocol.json, arrayOf<Any?>(value), arrayOf(protocol.stringSerializer as SerializationStrategy<Any?>)))
    }
  }

  /**
   * TextField accepts no children tag, so any request is reported and null is returned.
   */
  public override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  public override fun detach() {
    // Listeners already handed to the widget keep their id, sink and protocol after this.
    this._widget = null
  }
}
