/*
 * Applies decoded property changes to a filled tonal button, protocol node tag 19, and turns its
 * clicks into events. Tag 1 sets the text, tag 2 sets enabled, and tag 3 is a Boolean that
 * installs or removes the click callback. The node has no children slots, so every children
 * request is reported to the mismatch handler and returns null. After detach, apply and widget
 * throw.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FilledTonalButton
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
internal class FilledTonalButtonProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: FilledTonalButton<W>,
  private val protocol: FilledTonalButtonHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(19)

  override val widgetName: String
    get() = "FilledTonalButton"

  private var _widget: FilledTonalButton<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // Throws once detached. The casts below throw ClassCastException when a value's type does not
    // match its tag.
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> {
        widget.text(change.value as String)
      }
      2 -> {
        widget.enabled(change.value as Boolean)
      }
      3 -> {
        // True creates a new callback for this node's id and sink. False passes null so the widget
        // drops its handler.
        val onClick = if (change.value as Boolean) OnClick(id, eventSink)::invoke else null
        widget.onClick(onClick)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag) {
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        return null
      }
    }
  }

  override fun detach() {
    _widget = null
  }

  // Forwards click callbacks to the event sink as a click event for this node.
  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    fun invoke() {
      // Event tag 3 matches the onClick property tag, and the other three fields stay null.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), null, null, null))
    }
  }
}
