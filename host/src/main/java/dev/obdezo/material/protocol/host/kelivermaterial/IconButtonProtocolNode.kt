/*
 * Applies property changes from the protocol to an IconButton widget and turns its clicks into
 * events. apply reads the held widget, dispatches on the property tag's number and casts the value
 * to the type that tag carries. Unknown property tags, and every children request, go to the
 * protocol's mismatch handler instead. After detach clears the widget, both widget and apply
 * throw, so detach has to come after the last change.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.IconButton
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
internal class IconButtonProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: IconButton<W>,
  private val protocol: IconButtonHostProtocol,
) : ProtocolNode<W>(
    id = id,
) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(12)

  override val widgetName: String
    get() = "IconButton"

  private var _widget: IconButton<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun `apply`(change: UiPropertyChange, eventSink: UiEventSink) {
    // The widget is read into a local once, so the null check and the setter calls below all see
    // the same instance.
    val widget = this@IconButtonProtocolNode._widget ?: error("detached")
    when (change.tag.value) {
      1 -> {
        val value = change.value as String
        widget.imageUrl(value)
      }
      2 -> {
        // The guest only sends whether a click handler is set; a handler forwards clicks as events.
        val value = change.value as Boolean
        // Each true change builds a new OnClick that holds the node id and this call's eventSink,
        // so later clicks are sent through that sink.
        val onClick = if (value) OnClick(
            id,
            eventSink,
        )::invoke else null
        widget.onClick(onClick)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }

  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    public operator fun invoke() {
      eventSink.sendEvent(
          GeneratedUiEvent(
            id = id,
            tag = EventTag(2),
          )
      )
    }
  }
}
