/*
 * Holds one TextButton widget for the host protocol, applies decoded property changes to it and
 * turns clicks into events for the guest. apply picks the setter by property tag and casts the
 * value to the type TextButtonHostProtocol decoded for that tag. Tag 3 installs or clears a click
 * callback bound to this node's id and the given event sink. detach drops the widget, after which
 * both widget and apply throw IllegalStateException("detached").
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TextButton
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

@RedwoodCodegenApi
internal class TextButtonProtocolNode<W : Any>(
  id: Id,
  widget: TextButton<W>,
  private val protocol: TextButtonHostProtocol,
) : ProtocolNode<W>(id) {

  public override val widgetTag: WidgetTag
    get() = WidgetTag(17)

  public override val widgetName: String
    get() = "TextButton"

  /**
   * Nullable only so detach can release the widget; every read goes through a null check.
   */
  private var _widget: TextButton<W>? = widget

  public override val widget: Widget<W>
    get() = _widget ?: throw IllegalStateException("detached")

  public override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: throw IllegalStateException("detached")
    // Each cast relies on the value having been decoded with the deserializer chosen for the same
    // tag, so a mismatch there surfaces here as ClassCastException.
    when (change.tag.value) {
      1 -> widget.text(change.value as String)
      2 -> widget.enabled(change.value as Boolean)
      // The value only tells whether the guest listens for clicks.
      3 -> widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Notify the guest of an event on this widget.
   */
  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {

  /**
   * Notify the guest of an event on this widget.
   */
    public operator fun invoke() {

      // A click carries no arguments, so the event has tag 3 with null json, values and
      // serializers.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), null, null, null))
    }
  }

  /**
   * TextButton accepts no children tag, so every request is reported as unknown and null is
   * returned.
   */
  public override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  public override fun detach() {
    // Callbacks already given to the widget still hold the id and sink after this.
    this._widget = null
  }
}
