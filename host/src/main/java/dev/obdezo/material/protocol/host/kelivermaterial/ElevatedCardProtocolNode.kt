/*
 * Wraps an elevated card widget as protocol node tag 25, which takes no properties and offers one
 * children slot over the widget's own children. Unknown property and children tags go to the
 * protocol's mismatch handler. Detaching clears the children first and then drops the widget,
 * after which reading widget throws.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ElevatedCard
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
internal class ElevatedCardProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: ElevatedCard<W>,
  private val protocol: ElevatedCardHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(25)

  override val widgetName: String
    get() = "ElevatedCard"

  private var _widget: ElevatedCard<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  private val children = ProtocolChildren(widget.children)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // Every property tag reaches the mismatch handler, because this node defines no properties.
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag.value) {
      // Tag 1 always returns the same wrapper instance built at construction.
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        return null
      }
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // This node's own id is visited before its children's ids.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    children.detach()
    _widget = null
  }
}
