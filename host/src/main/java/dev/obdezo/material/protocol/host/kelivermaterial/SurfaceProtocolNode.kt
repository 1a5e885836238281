/*
 * Binds one Surface widget to the host side of the protocol. It accepts no properties but exposes
 * one children slot, tag 1, which wraps the widget's own children. Id visits and detach pass
 * through to those children.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Surface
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
internal class SurfaceProtocolNode<W>(
  id: Id,
  widget: Surface<W>,
  private val protocol: SurfaceHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: Surface<W>? = widget

  /**
   * Built from the constructor's widget, so it does not depend on _widget being set.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override val widgetTag get() = WidgetTag(24)

  override val widgetName get() = "Surface"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // There are no properties, so every change goes to the mismatch handler. This path never reads
    // _widget, so it does not throw after detach.
    when (change.tag) {
      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag.value) {
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    // Children are detached first; afterwards, widget reads throw.
    children.detach()
    _widget = null
  }
}
