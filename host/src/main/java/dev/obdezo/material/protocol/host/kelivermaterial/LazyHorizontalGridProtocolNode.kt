/*
 * Wraps one LazyHorizontalGrid widget so protocol changes reach it. Property tag 1 sets the row
 * count. Child slot 2 is a ProtocolChildren built over widget.children at construction. visitIds
 * reports this node's id and then its children's ids. detach detaches the children first and then
 * drops the widget, after which widget and apply throw "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.LazyHorizontalGrid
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
internal class LazyHorizontalGridProtocolNode<W : Any>(
  id: Id,
  widget: LazyHorizontalGrid<W>,
  private val protocol: LazyHorizontalGridHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: LazyHorizontalGrid<W>? = widget

  /**
   * Built once from the constructor's widget, so children returns the same object on every call.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  public override val widgetTag: WidgetTag
    get() = WidgetTag(50)

  public override val widgetName: String
    get() = "LazyHorizontalGrid"

  public override val widget: Widget<W>
    get() {
      return checkNotNull(_widget) {
        "detached"
      }
    }

  public override fun apply(
    change: UiPropertyChange,
    eventSink: UiEventSink,
  ): Unit {
    val widget = checkNotNull(_widget) {
      "detached"
    }
    when(change.tag.value) {
      1 ->  {
        // The Int comes from LazyHorizontalGridHostProtocol's serializer for tag 1.
        val value = change.value as Int
        widget.rows(value)
      }
      else ->  {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  /**
   * For example, tag 2 returns children, while any other tag is reported to the mismatch handler
   * and gives null.
   */
  public override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    when(tag.value) {
      2 ->  {
        return children
      }
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        return null
      }
    }
  }

  /**
   * The order is this node's id first, then the ids of each descendant held in children.
   */
  public override fun visitIds(visitor: IdVisitor): Unit {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  public override fun detach(): Unit {
    // The children are detached before the widget reference is cleared.
    children.detach()
    _widget = null
  }
}
