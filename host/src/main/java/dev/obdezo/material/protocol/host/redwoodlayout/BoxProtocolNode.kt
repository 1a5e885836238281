/*
 * Binds a host Box widget to protocol messages. apply routes each property change by its numeric
 * tag to the matching Box setter, casting the value to that setter's type. The Box's single
 * children slot is wrapped in a ProtocolChildren. Unknown property or children tags go to the
 * protocol's mismatchHandler instead of throwing. The widget reference lives until detach, which
 * detaches the children and then drops it, so later widget reads or apply calls fail with
 * "detached".
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.widget.Box
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.ui.Margin
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class BoxProtocolNode<W> internal constructor(
  id: Id,
  widget: Box<W>,
  private val protocol: BoxHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(1000004)

  override val widgetName: String
    get() = "Box"

  private var _widget: Box<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // Reads the nullable field once, so a detached node fails fast instead of applying the change.
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> widget.width(change.value as Constraint)
      2 -> widget.height(change.value as Constraint)
      3 -> widget.margin(change.value as Margin)
      4 -> widget.horizontalAlignment(change.value as CrossAxisAlignment)
      5 -> widget.verticalAlignment(change.value as CrossAxisAlignment)
      else -> {
        // An unrecognized tag is only reported, and the change is otherwise ignored.
        protocol.mismatchHandler.onUnknownProperty(
          widgetTag =
          widgetTag,
          propertyTag = change.tag,
        )
      }
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    when (tag.value) {
      1 -> return children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(
          widgetTag =
          widgetTag,
          childrenTag = tag,
        )
        // Null tells the caller this widget has no children slot for the tag, for example tag 2 on
        // a Box.
        return null
      }
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // The node's own id is visited before its children's, giving a pre-order walk of the subtree.
    visitor.visit(this.id)
    children.visitIds(visitor)
  }

  override fun detach() {
    children.detach()

    // Runs after the children detach, and from then on widget and apply throw.
    _widget = null
  }
}
