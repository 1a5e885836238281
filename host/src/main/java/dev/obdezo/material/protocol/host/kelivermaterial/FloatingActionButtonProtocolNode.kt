/*
 * Wraps one FloatingActionButton widget and routes decoded property changes to it by tag. Tag 1
 * sets the text, and tag 2 turns the click callback on or off. While the callback is on, each
 * click sends event tag 2 with this node's id through the sink passed with that change. The node
 * has no children. detach drops the widget, after which widget and apply throw.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FloatingActionButton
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
internal class FloatingActionButtonProtocolNode<W : Any>(
  id: Id,
  widget: FloatingActionButton<W>,
  private val protocol: FloatingActionButtonHostProtocol,
) : ProtocolNode<W>(id = id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(20)

  override val widgetName: String
    get() = "FloatingActionButton"

  // This is initially non-null. But this is set to null when detached.
  private var _widget: FloatingActionButton<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // The local is non-null; once detach has run, this throws IllegalStateException with
    // "detached".
    val widget = _widget ?: error("detached")
    when (change.tag) {
      PropertyTag(1) -> widget.text(change.value as String)
      // True installs a new OnClick tied to this change's sink, and false passes null, which
      // removes the callback. A non-Boolean value throws ClassCastException.
      PropertyTag(2) -> widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    fun invoke() {
      // Event tag 2 matches the property tag that enabled the callback; the other three arguments
      // are null.
      eventSink.sendEvent(
        GeneratedUiEvent(id, EventTag(2), null, null, null)
      )
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // This widget has no children groups, so every tag is reported and null is returned.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
