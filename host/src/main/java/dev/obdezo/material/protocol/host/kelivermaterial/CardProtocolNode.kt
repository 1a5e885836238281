/*
 * Binds one Card widget to a protocol id and exposes its child list under children tag 1. Card
 * carries no properties, so its work is tree structure: answering child lookups, visiting ids and
 * tearing down children on detach.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Card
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
internal class CardProtocolNode<W> internal constructor(
  id: Id,
  widget: Card<W>,
  private val protocol: CardHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Card<W>? = widget
  /**
   * Built from the widget's children list at construction, so this wrapper stays tied to that
   * widget even after detach clears _widget.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override val widgetTag: WidgetTag
    get() = WidgetTag(6)

  override val widgetName: String
    get() = "Card"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  /**
   * Card has no properties, so every change is reported as unknown. _widget is never read
   * here, so this does not throw after detach.
   */
  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag) {
    ChildrenTag(1) -> this.children
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // Pre-order: this node's id comes first, then each child's id through the wrapper.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  @RedwoodCodegenApi
  override fun detach() {
    // Children are detached first, while the widget reference is still set, and only then is the
    // reference dropped.
    children.detach()
    _widget = null
  }
}
