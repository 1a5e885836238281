/*
 * Wraps one FlowColumn widget whose single children group, tag 1, is exposed through a
 * ProtocolChildren built at construction. Property changes have no valid tags and are all reported
 * to the mismatch handler. visitIds walks this node's id and then its children's ids. detach
 * detaches the children before dropping the widget.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FlowColumn
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class FlowColumnProtocolNode<W : Any>(
  id: Id,
  widget: FlowColumn<W>,
  private val protocol: FlowColumnHostProtocol,
) : ProtocolNode<W>(id = id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(28)

  override val widgetName: String
    get() = "FlowColumn"

  // This is initially non-null. But this is set to null when detached.
  private var _widget: FlowColumn<W>? = widget

  /**
   * Wraps the widget's children list once, at construction; this reference stays in place after
   * detach clears _widget.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // A when with only an else branch: every property change is reported as unknown.
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? =
      when (tag) {
    // The same ProtocolChildren instance is returned on every call.
    ChildrenTag(1) -> children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // This node's own id is visited before those of its children.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    // Children detach first, while _widget still holds the widget.
    children.detach()
    _widget = null
  }
}
