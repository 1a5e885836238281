/*
 * Connects one LazyList widget to the host protocol. Incoming property changes are applied to the
 * widget according to their tag, and child tags 1 and 2 resolve to the placeholder and items child
 * lists. Viewport callbacks from the widget are turned into events and sent back through the event
 * sink. Once detach has run, the widget reference is null, so apply and any read of widget throw
 * IllegalStateException with the message "detached".
 */
package dev.obdezo.material.protocol.host.redwoodlazylayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.lazylayout.widget.LazyList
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
import dev.obdezo.widget.Widget
import kotlinx.serialization.SerializationStrategy

@RedwoodCodegenApi
internal class LazyListProtocolNode<W : Any>(
  id: Id,
  widget: LazyList<W>,
  private val protocol: LazyListHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag get() = WidgetTag(2_000_001)

  override val widgetName: String get() = "LazyList"

  private var _widget: LazyList<W>? = widget
  /**
   * Throws IllegalStateException "detached" after detach has cleared _widget.
   */
  override val widget: Widget<W> get() = checkNotNull(_widget) { "detached" }
  /**
   * Both child lists wrap the widget's own child containers, so the protocol edits them directly.
   */
  private val placeholder: ProtocolChildren<W> = ProtocolChildren(widget.placeholder)
  private val items: ProtocolChildren<W> = ProtocolChildren(widget.items)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    @Suppress(
      "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE",
      "LocalVariableName",
      "LeakingThis",
      "UNUSED_VARIABLE",
    )
    when (change.tag.value) {
      1 -> {
        widget.isVertical(change.value as Boolean)
      }
      2 -> {
        if (change.value as Boolean) {
          // The listener captures this node's id, the sink and the protocol, so each later
          // viewport change becomes an event for this node; a false value throws AssertionError.
          widget.onViewportChanged(OnViewportChanged(this.id, eventSink, protocol)::invoke)
        } else {
          throw AssertionError()
        }
      }
      3 -> {
        widget.itemsBefore(change.value as Int)
      }
      4 -> {
        widget.itemsAfter(change.value as Int)
      }
      5 -> {
        widget.width(change.value as Constraint)
      }
      6 -> {
        widget.height(change.value as Constraint)
      }
      7 -> {
        widget.margin(change.value as Margin)
      }
      8 -> {
        widget.crossAxisAlignment(change.value as CrossAxisAlignment)
      }
      9 -> {
        widget.scrollItemIndex(change.value as ScrollItemIndex)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag.value) {
      1 -> placeholder
      2 -> items
      else -> {
        // Reports the unknown tag and returns null, so the caller gets no child list for it.
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        return null
      }
    }
  }

  override fun visitIds(visitor: IdVisitor) {
    // Visits this node's id first, then every id in placeholder, then every id in items.
    visitor.visit(id)
    placeholder.visitIds(visitor)
    items.visitIds(visitor)
  }

  override fun detach() {
    // The children are detached before _widget is cleared, while the parent widget is still
    // reachable.
    placeholder.detach()
    items.detach()
    _widget = null
  }

  // Sends the visible item range back to the guest as an event.
  private class OnViewportChanged(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: LazyListHostProtocol,
  ) {
    /**
     * Emits event tag 2 with two arguments; for example, a viewport showing items 4 through 9
     * sends args [4, 9], each encoded with intSerializer.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) {
      // Both indices are Int, so intSerializer is used for each. The serializer order must match
      // the parameter order.
      eventSink.sendEvent(
        GeneratedUiEvent(
          id = id,
          tag = EventTag(2),
          json = protocol.json,
          args = arrayOf(firstVisibleItemIndex, lastVisibleItemIndex),
          argSerializers = arrayOf(
            protocol.intSerializer as SerializationStrategy<Any?>,
            protocol.intSerializer as SerializationStrategy<Any?>,
          ),
        ),
      )
    }
  }
}
