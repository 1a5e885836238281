/*
 * Binds a NavigationRail widget to the host protocol by wrapping its children in a single
 * ProtocolChildren slot. The node accepts no property changes: every change is reported to the
 * protocol's mismatch handler. After detach, the node clears its widget reference, so any later
 * read of widget throws IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.NavigationRail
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
internal class NavigationRailProtocolNode<W : Any>(
  id: Id,
  widget: NavigationRail<W>,
  private val protocol: NavigationRailHostProtocol
) : ProtocolNode<W>(id) {
  /**
   * Created once from widget.children; this same instance is returned for children tag 1, walked
   * by visitIds and detached by detach.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  /**
   * Nullable so that detach can drop the widget; the widget getter throws once it is null.
   */
  private var _widget: NavigationRail<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(44)

  override val widgetName: String
    get() = "NavigationRail"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // The node has no properties, so each tag is reported and otherwise ignored, and nothing is
    // thrown here.
    when (change.tag.value) {
      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag.value) {
      // Tag 1 is the only children slot; for example, tag 2 is reported to the mismatch handler
      // and gets null.
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // The node's own id is visited before the ids of its children.
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    // The children are detached before the widget reference is cleared.
    children.detach()
    _widget = null
  }
}
