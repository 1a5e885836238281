/*
 * Connects a host-side Row widget to the protocol. Incoming property changes are routed by numeric
 * tag to the widget's setters. The single children slot is exposed through a ProtocolChildren
 * wrapper around the widget's children. Scroll callbacks send events back through the sink as a
 * GeneratedUiEvent. After detach, the widget reference is cleared, so apply and widget fail with
 * "detached".
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.layout.widget.Row
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.ui.Margin
import dev.obdezo.ui.Px
import dev.obdezo.widget.Widget
import kotlinx.serialization.SerializationStrategy

@RedwoodCodegenApi
internal class RowProtocolNode<W : Any>(
  id: Id,
  widget: Row<W>,
  private val protocol: RowHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(1000001)

  private var _widget: Row<W>? = widget

  /**
   * The wrapper is built once from the widget's children and outlives the widget reference, so
   * detach can still reach it.
   */
  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  /**
   * Throws IllegalStateException once detach has nulled _widget.
   */
  override val widget: Widget<W> get() = checkNotNull(_widget) { "detached" }

  override val widgetName: String
    get() = "Row"

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    // Tags 1 to 7 map to Row setters, and a value of the wrong type fails the cast. Any other tag
    // is only reported to mismatchHandler.
    when (change.tag.value) {
      1 -> widget.width((change.value as Constraint))
      2 -> widget.height((change.value as Constraint))
      3 -> widget.margin((change.value as Margin))
      4 -> widget.overflow((change.value as Overflow))
      5 -> widget.horizontalAlignment((change.value as MainAxisAlignment))
      6 -> widget.verticalAlignment((change.value as CrossAxisAlignment))
      // A true value installs a new callback bound to this node's id and the current sink, and
      // false clears it with null.
      7 -> {
        widget.onScroll(
          if (change.value as Boolean) OnScroll(id, eventSink, protocol)::invoke else null
        )
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Only slot 1 exists; any other tag is reported and yields null, which leaves the caller to
   * handle the miss.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag.value) {
      1 -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }
  }

  /**
   * This node's id is visited before every id below it.
   */
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  /**
   * Children are detached before the widget reference is dropped.
   */
  override fun detach() {
    children.detach()
    _widget = null
  }

  private class OnScroll(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: RowHostProtocol,
  ) {
    /**
     * Sends event tag 7 with the offset as its only argument, encoded with pxSerializer.
     */
    fun invoke(offset: Px) {
      eventSink.sendEvent(GeneratedUiEvent(
        id,
        EventTag(7),
        protocol.json,
        arrayOf(offset),
        arrayOf(protocol.pxSerializer as SerializationStrategy<Any?>),
      ))
    }
  }
}
