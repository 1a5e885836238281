/*
 * Works like SwitchProtocolNode, but for a Tab. Property tag 1 sets the text, tag 2 the selected
 * state, and tag 3 installs or removes a click listener. The cast value types match the
 * serializers that TabHostProtocol picks for those tags. Clicks are forwarded as event tag 3 with
 * no arguments, so no Json or serializer is passed. Unknown property or children tags are reported
 * to the mismatch handler, and after detach every widget access throws.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Tab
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
internal class TabProtocolNode<W : Any>(
  id: Id,
  widget: Tab<W>,
  private val protocol: TabHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Tab<W>? = widget
  override val widgetTag: WidgetTag
    get() = WidgetTag(34)
  override val widgetName: String
    get() = "Tab"
  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    if (change.tag.value == 1) {
      widget.text(change.value as String)
    } else if (change.tag.value == 2) {
      widget.selected(change.value as Boolean)
    } else if (change.tag.value == 3) {
      // A true value means the guest has a listener; forward clicks to it.
      widget.onClick(
       if (change.value as Boolean) { OnClick(id, eventSink)::invoke } else { null },
      )
    } else {
      protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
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
    operator fun invoke() {
      // Json, arguments and serializers are all null because onClick passes no values, so the
      // event carries only this node's id and tag 3.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), null, null, null))
    }
  }
}
