/*
 * Applies property changes from the protocol to an Image widget and turns its clicks into events.
 * apply dispatches on the property tag's number and casts the value to the type that tag carries.
 * Tags it does not know, and any children request, go to the protocol's mismatch handler, and
 * children always returns null. detach drops the widget, and after that apply and widget throw an
 * IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Image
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
internal class ImageProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: Image<W>,
  private val protocol: ImageHostProtocol,
) : ProtocolNode<W>(
    id = id,
) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(3)

  override val widgetName: String
    get() = "Image"

  private var _widget: Image<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun `apply`(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = this@ImageProtocolNode._widget ?: error("detached")
    when (change.tag.value) {
      1 -> {
        val value = change.value as String
        widget.url(value)
      }
      2 -> {
        // The guest only sends whether a click handler is set; a handler forwards clicks as events.
        val value = change.value as Boolean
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
    /**
     * Each click sends one event that carries only this node's id and event tag 2, with no
     * payload.
     */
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
