/*
 * Connects one NavigationBar widget to the protocol tree as a container. It has no properties, so
 * every change is reported as unknown. Its single children slot, tag 1, is served by a
 * ProtocolChildren that wraps the widget's own children. Visiting ids and detaching both pass
 * through to that wrapper as well as handling this node.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.NavigationBar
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
internal class NavigationBarProtocolNode<W : Any>(
  id: Id,
  widget: NavigationBar<W>,
  private val protocol: NavigationBarHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: NavigationBar<W>? = widget
  override val widgetTag: WidgetTag get() = WidgetTag(32)
  override val widgetName: String get() = "NavigationBar"
  override val widget: Widget<W> get() = _widget ?: error("detached")

  /**
   * Built from the constructor parameter, so it is set even though the widget getter can later
   * throw. The same instance is returned for tag 1 and is also visited and detached along with
   * this node.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override fun apply(
    change: UiPropertyChange,
    eventSink: UiEventSink,
  ) {

    // No property tags exist for this widget, so every change, whatever its tag, is reported and
    // nothing is applied.
    protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
  }

  override fun children(
    tag: ChildrenTag,
  ): ProtocolChildren<W>? {
    return when(tag.value) {
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }
  }

  /**
   * Visits this node's id first, then hands the visitor to the children wrapper for the ids below
   * it.
   */
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    // The children are detached before this node drops its own widget reference.
    children.detach()

    _widget = null
  }
}
