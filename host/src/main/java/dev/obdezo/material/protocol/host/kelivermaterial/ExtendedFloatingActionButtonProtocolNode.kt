/*
 * Applies decoded property changes to an extended floating action button and turns its clicks into
 * events. Tag 1 sets the text, and tag 2 is a Boolean that installs or removes the click callback.
 * The node has no children slots, so every children request is reported and returns null. After
 * detach, both apply and widget throw.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ExtendedFloatingActionButton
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
internal class ExtendedFloatingActionButtonProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: ExtendedFloatingActionButton<W>,
  private val protocol: ExtendedFloatingActionButtonHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(46)

  override val widgetName: String
    get() = "ExtendedFloatingActionButton"

  private var _widget: ExtendedFloatingActionButton<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // The casts below throw ClassCastException if a value is not the String or Boolean the host
    // protocol decodes for tags 1 and 2.
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> {
        widget.text(change.value as String)
      }
      2 -> {
        // True installs a new callback bound to this node's id and event sink. False passes null,
        // which clears the click handler.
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
      // Event tag 2 matches the onClick property tag, and the other three fields stay null.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(2), null, null, null))
    }
  }
}
