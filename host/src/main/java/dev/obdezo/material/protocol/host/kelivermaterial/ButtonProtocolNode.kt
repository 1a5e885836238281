/*
 * Holds one Button widget for a protocol id and forwards each decoded property change to the
 * matching setter. It has no children, and after detach any widget read or apply throws
 * "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Button
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class ButtonProtocolNode<W> internal constructor(
  id: Id,
  widget: Button<W>,
  private val protocol: ButtonHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Button<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(4)

  override val widgetName: String
    get() = "Button"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag) {
      // Each cast assumes ButtonHostProtocol decoded the value with the serializer for the same
      // tag. A value of another type throws ClassCastException here.
      PropertyTag(1) -> widget.text(change.value as String?)
      PropertyTag(2) -> widget.enabled(change.value as Boolean)
      // True installs a callback that sends event tag 3 with this node's id. False passes null to
      // clear the click handler.
      PropertyTag(3) -> widget.onClick(if ((change.value as Boolean)) OnClick(id, eventSink)::invoke else null)
      PropertyTag(4) -> widget.containerArgb(change.value as Int)
      PropertyTag(5) -> widget.contentArgb(change.value as Int)
      PropertyTag(6) -> widget.cornerRadiusDp(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Every children tag is unknown for a Button, so each one is reported and null is returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag) {
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  @RedwoodCodegenApi
  override fun detach() {
    // Only the widget reference is dropped, since this node holds no children to detach.
    _widget = null
  }

  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    operator fun invoke() {
      val event = GeneratedUiEvent(id, EventTag(3), null, null, null)
      eventSink.sendEvent(event)
    }
  }
}
