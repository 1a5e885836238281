/*
 * Binds one BottomSheet widget to a protocol id, applies decoded property changes to it and
 * exposes its child list under children tag 4. The node holds the widget reference until detach.
 * Detach detaches the children first and then drops the widget, so any later apply or widget read
 * throws "detached". Unknown property and children tags go to the host protocol's mismatch handler
 * rather than failing.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.BottomSheet
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class BottomSheetProtocolNode<W> internal constructor(
  id: Id,
  widget: BottomSheet<W>,
  private val protocol: BottomSheetHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: BottomSheet<W>? = widget
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override val widgetTag: WidgetTag
    get() = WidgetTag(15)

  override val widgetName: String
    get() = "BottomSheet"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag) {
      PropertyTag(1) -> widget.visible(change.value as Boolean)
      // A true value installs a fresh callback bound to this node's id and the given sink. False
      // passes null, clearing the dismiss handler.
      PropertyTag(2) -> widget.onDismiss(if ((change.value as Boolean)) OnDismiss(id, eventSink)::invoke else null)
      PropertyTag(3) -> widget.contentPaddingDp(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag) {
    ChildrenTag(4) -> this.children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // The node's own id is visited before any child ids.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  @RedwoodCodegenApi
  override fun detach() {
    children.detach()
    _widget = null
  }

  private class OnDismiss(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    operator fun invoke() {
      // Each invocation builds a new event carrying only the node id and event tag 2, with no
      // other values.
      val event = GeneratedUiEvent(id, EventTag(2), null, null, null)
      eventSink.sendEvent(event)
    }
  }
}
