/*
 * Binds a host TabRow widget to the protocol: property tag 1 sets the selected index, and children
 * tag 2 exposes the widget's tabs container through a ProtocolChildren created once at
 * construction. Traversal and teardown also reach the tabs: visitIds reports this node's id and
 * then those of its tabs, and detach detaches the tabs before dropping the widget.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TabRow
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
internal class TabRowProtocolNode<W : Any>(
  id: Id,
  widget: TabRow<W>,
  private val protocol: TabRowHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: TabRow<W>? = widget
  /**
   * Wraps widget.tabs once. children returns this same instance, and visitIds and detach use it
   * too, so it must not be recreated.
   */
  private val tabs: ProtocolChildren<W> = ProtocolChildren(widget.tabs)
  override val widgetTag: WidgetTag
    get() = WidgetTag(33)
  override val widgetName: String
    get() = "TabRow"
  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    if (change.tag.value == 1) {
      // The Int comes from TabRowHostProtocol.intSerializer for tag 1.
      widget.selectedIndex(change.value as Int)
    } else {
      protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    if (tag.value == 2) { return tabs } else {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)

      return null
    }
  }
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    tabs.visitIds(visitor)
  }

  override fun detach() {
    tabs.detach()
    _widget = null
  }

}
