/*
 * Wraps one FilterChip widget and applies decoded property changes to it by tag. Tag 1 sets the
 * label, tag 2 sets the selected state, and tag 3 turns the click callback on or off. While the
 * callback is on, a click sends event tag 3 for this node's id through the event sink given with
 * that change. The node has no children. After detach drops the widget, both widget and apply
 * throw.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FilterChip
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
internal class FilterChipProtocolNode<W : Any>(
  id: Id,
  widget: FilterChip<W>,
  private val protocol: FilterChipHostProtocol,
) : ProtocolNode<W>(id = id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(40)

  override val widgetName: String
    get() = "FilterChip"

  // This is initially non-null. But this is set to null when detached.
  private var _widget: FilterChip<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // Reading the field once gives a non-null local; after detach this throws
    // IllegalStateException with "detached".
    val widget = _widget ?: error("detached")
    when (change.tag) {
      PropertyTag(1) -> widget.label(change.value as String)
      PropertyTag(2) -> widget.selected(change.value as Boolean)
      // True installs a new OnClick bound to this change's sink, and false passes null, which
      // clears the callback. A value that is not a Boolean throws ClassCastException.
      PropertyTag(3) -> widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    fun invoke() {
      // Uses event tag 3, the same number as the property that enabled it; the other three
      // arguments are null.
      eventSink.sendEvent(
        GeneratedUiEvent(id, EventTag(3), null, null, null)
      )
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // No children tag is valid here, so each one is reported and null is returned.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
