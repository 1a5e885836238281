/*
 * Host-side node for one VerticalPager widget whose only protocol surface is its children. Slot
 * tag 1 returns the ProtocolChildren built from the widget's children, and every property change
 * is reported as unknown. visitIds covers this node's id and then all child ids. detach releases
 * the children before dropping the widget reference, after which the widget getter throws
 * IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.VerticalPager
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
internal class VerticalPagerProtocolNode<W : Any>(
  id: Id,
  widget: VerticalPager<W>,
  private val protocol: VerticalPagerHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: VerticalPager<W>? = widget

  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override val widgetTag: WidgetTag
    get() = WidgetTag(52)

  override val widgetName: String
    get() = "VerticalPager"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // No property tags are defined, so every change, whatever its tag, goes to the mismatch
    // handler and the widget is not touched.
    when (change.tag) {
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }.let { }
  }

  /**
   * Tag 1 is the only slot; others such as 2 are reported and yield null.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag.value) {
    1 -> children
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
   * Children are detached first, while their wrapper is still held, and then the widget is
   * released.
   */
  override fun detach() {
    children.detach()
    _widget = null
  }
}
