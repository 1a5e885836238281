/*
 * Adapts one ScrollableColumn widget to the protocol tree. Children tag 1 maps to its child list,
 * and any other children tag or any property change is reported to the host protocol's mismatch
 * handler. The node holds the widget until detach, after which reading widget throws
 * IllegalStateException with the message detached.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ScrollableColumn
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

/** Arranges children vertically, scrolling when necessary. */
@RedwoodCodegenApi
internal class ScrollableColumnProtocolNode<W : Any>(
  id: Id,
  widget: ScrollableColumn<W>,
  private val protocol: ScrollableColumnHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: ScrollableColumn<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(14)

  override val widgetName: String
    get() = "ScrollableColumn"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  /**
   * This initializer reads the constructor parameter, which shadows the widget property, so no
   * detached check applies.
   */
  private val children = ProtocolChildren(widget.children)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? =
    when (tag.value) {
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }

  override fun visitIds(visitor: IdVisitor) {
    // The node's own id is visited before the ids of its children.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  /**
   * The children are detached while the widget is still held, and the widget is cleared last.
   */
  override fun detach() {
    children.detach()
    _widget = null
  }
}
