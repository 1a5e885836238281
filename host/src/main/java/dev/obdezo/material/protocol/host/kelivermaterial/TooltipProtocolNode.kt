/*
 * Host-side node that applies decoded property changes and child operations to one Tooltip widget
 * until it is detached. Tag 1 changes set the text, and children tag 2 exposes the
 * ProtocolChildren wrapped around the widget's children. visitIds walks this node's id followed by
 * its children's ids. After detach, the widget getter and apply throw IllegalStateException with
 * the message "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Tooltip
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
internal class TooltipProtocolNode<W : Any>(
  id: Id,
  widget: Tooltip<W>,
  private val protocol: TooltipHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: Tooltip<W>? = widget

  /**
   * Wraps the widget's children once at construction and holds that wrapper separately from
   * _widget.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override val widgetTag: WidgetTag
    get() = WidgetTag(53)

  override val widgetName: String
    get() = "Tooltip"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      // Relies on propertyDeserializer mapping tag 1 to a String serializer. A null or
      // non-String value throws here.
      1 -> widget.text(change.value as String)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }.let { }
  }

  /**
   * Only tag 2 is accepted; any other tag, such as 1, is reported to the mismatch handler and
   * returns null.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag.value) {
    2 -> children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  /**
   * Children are detached first, while they are still reachable. Then the widget reference is
   * dropped so later calls fail with "detached".
   */
  override fun detach() {
    children.detach()
    _widget = null
  }
}
