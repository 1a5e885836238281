/*
 * Binds one Dialog widget to protocol changes and exposes its single children slot. Property tag 1
 * carries a Boolean that installs or clears a dismiss callback, which sends event tag 1 for this
 * node's id through the event sink. After detach the widget reference is cleared, so later widget
 * or apply calls fail with "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Dialog
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class DialogProtocolNode<W : Any>(
  id: Id,
  widget: Dialog<W>,
  private val protocol: DialogHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: Dialog<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(36)

  override val widgetName: String
    get() = "Dialog"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> {
        val value: Boolean = change.value as Boolean
        // With true, a fresh OnDismiss is bound to this id and the sink passed with this change;
        // with false, null removes the listener.
        val onDismiss = if (value) OnDismiss(id, eventSink)::invoke else null
        widget.onDismiss(onDismiss)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag.value) {
    2 -> children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    // Visits this node's id first, then each id under the children slot.
    children.visitIds(visitor)
  }

  override fun detach() {
    // Children detach before the widget reference is dropped.
    children.detach()
    _widget = null
  }

  // Sends the dismiss event for the node's id.
  private class OnDismiss(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    operator fun invoke() {
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(1), null, null, null))
    }
  }

  /**
   * Wraps the widget's own children; the constructor widget is used, so this does not depend on
   * _widget.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren<W>(widget.children)
}
