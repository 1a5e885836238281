/*
 * Binds one BottomAppBar widget to a protocol id and routes property changes and children lookups
 * to it. The widget has no properties, so apply reports every change as unknown. Children tag 1
 * maps to a ProtocolChildren built once over the widget's children. Detach releases the widget,
 * and reading widget after that throws.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.BottomAppBar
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
internal class BottomAppBarProtocolNode<W : Any>(
  id: Id,
  widget: BottomAppBar<W>,
  private val protocol: BottomAppBarHostProtocol,
) : ProtocolNode<W>(id) {

  override val widget: Widget<W>
    get() = _widget ?: error("detached")
  private var _widget: BottomAppBar<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(31)

  override val widgetName: String
    get() = "BottomAppBar"

  @Suppress("UNCHECKED_CAST")
  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    when (val tag = change.tag) {

      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, tag)
      }
    }
  }

  /** Returns `null` on unknown tag. */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Tag 1 is the only slot, matching the host protocol's childrenTags.
    return when (tag.value) {
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }
  }

  /**
   * Built at construction from the constructor's widget, so children() still returns it after
   * detach nulls _widget.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  /**
   * The node's own id is visited before the ids of its children.
   */
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    children.detach()
    _widget = null
  }
}
