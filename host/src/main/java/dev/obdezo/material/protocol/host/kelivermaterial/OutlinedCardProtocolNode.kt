/*
 * Holds one OutlinedCard for a protocol id and routes host calls to it until detach. Every
 * property change goes to the mismatch handler. Children tag 1 resolves to a ProtocolChildren
 * wrapped around the widget's own children. visitIds walks this node's id and then the child ids.
 * detach releases the child nodes first and then the widget, after which reading widget fails with
 * "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.OutlinedCard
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
internal class OutlinedCardProtocolNode<W : Any>(
  id: Id,
  widget: OutlinedCard<W>,
  private val protocol: OutlinedCardHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Nullable so that detach can release the widget; it is non-null from construction until detach.
   */
  private var _widget: OutlinedCard<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override val widgetTag: WidgetTag
    get() = WidgetTag(26)

  override val widgetName: String
    get() = "OutlinedCard"

  /**
   * Built once from the constructor's widget, so every children(1) call returns this same object.
   */
  private val children = ProtocolChildren(widget.children)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag.value) {
    1 -> children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  /**
   * Visits this node's own id before any descendant ids.
   */
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  /**
   * Children are detached while this node still holds its widget.
   */
  override fun detach() {
    children.detach()
    _widget = null
  }
}
