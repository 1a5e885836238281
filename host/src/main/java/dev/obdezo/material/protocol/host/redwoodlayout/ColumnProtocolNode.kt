/*
 * Binds a host Column widget to protocol messages in the same way as the Box node, with an added
 * scroll listener. Tags 1 to 6 set layout properties. Tag 7 is a Boolean saying whether a scroll
 * listener is wanted. When it is true, an OnScroll callback is installed that sends offset events
 * back through the UiEventSink given with that change. Unknown tags go to the mismatchHandler, and
 * after detach the widget reference is gone, so apply throws.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.layout.widget.Column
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
internal class ColumnProtocolNode<W> internal constructor(
  id: Id,
  widget: Column<W>,
  private val protocol: ColumnHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(1000002)

  override val widgetName: String
    get() = "Column"

  private var _widget: Column<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  private val children: ProtocolChildren<W> = ProtocolChildren(widget.children)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> widget.width(change.value as Constraint)
      2 -> widget.height(change.value as Constraint)
      3 -> widget.margin(change.value as Margin)
      4 -> widget.overflow(change.value as Overflow)
      5 -> widget.horizontalAlignment(change.value as CrossAxisAlignment)
      // Vertical alignment is cast to MainAxisAlignment while horizontal uses CrossAxisAlignment,
      // unlike Box, where both are cross-axis.
      6 -> widget.verticalAlignment(change.value as MainAxisAlignment)
      // The value is a flag, not a function. True builds a new OnScroll bound to this id and to
      // this change's eventSink, and false passes null to remove the listener. Each later true
      // replaces the previous callback.
      7 -> {
        widget.onScroll((change.value as Boolean).let
        {
            widgetHasListener ->
            if (widgetHasListener) {
              OnScroll(
                id = this.id,
                eventSink = eventSink,
                protocol = protocol,
              )::invoke
            } else null
        })
      }
      else -> {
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
        // Only children tag 1 exists, and any other tag is reported and yields null.
        return null
      }
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // Ids are visited in pre-order, the node first and then its children.
    visitor.visit(this.id)
    children.visitIds(visitor)
  }

  override fun detach() {
    children.detach()

    // Cleared only after the children have detached.
    _widget = null
  }

  /**
   * Captures the id, sink and protocol, so the method reference handed to onScroll builds events
   * without reading the node's fields.
   */
  private class OnScroll(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: ColumnHostProtocol,
  ) {
    /**
     * Sends event tag 7, the same number as the listener property, with the offset as its single
     * argument, serialized by pxSerializer.
     */
    fun invoke(offset: Px) {
      // The serializer is cast to SerializationStrategy<Any?> so it fits the untyped argument
      // array. The cast is unchecked, and it relies on offset being a Px that matches
      // pxSerializer.
      @Suppress("UNCHECKED_CAST")
      eventSink.sendEvent(
        GeneratedUiEvent(id, EventTag(7), protocol.json, arrayOf(offset), arrayOf(protocol.pxSerializer as SerializationStrategy<Any?>))
      )
    }
  }
}
