/*
 * Adapts an AnimatedBorder widget to the host protocol. apply receives numbered property changes,
 * casts each value and passes it to the matching widget setter, and reports unknown tags to the
 * host protocol's mismatch handler. The widget sits in a nullable field that detach clears, so
 * widget and apply throw "detached" after that. Children are wrapped once in ProtocolChildren and
 * served only for children tag 10. visitIds and detach walk that wrapper after handling the node
 * itself. A click is sent back through the event sink as event tag 7.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AnimatedBorder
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
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class AnimatedBorderProtocolNode<W : Any>(
  id: Id,
  widget: AnimatedBorder<W>,
  private val protocol: AnimatedBorderHostProtocol,
) : ProtocolNode<W>(id) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(60)

  /**
   * Nulled by detach, so any later access fails loudly and no stale widget is used.
   */
  private var _widget: AnimatedBorder<W>? = widget

  /**
   * Created once from the constructor widget, so every children(10) call returns this same
   * wrapper.
   */
  private val children = ProtocolChildren(widget.children)

  override val widgetName: String
    get() = "AnimatedBorder"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    // Each branch casts change.value to the type its setter takes. A value of any other type
    // throws ClassCastException.
    when (change.tag.value) {
      1 -> widget.cornerRadiusDp(change.value as kotlin.Int)
      2 -> widget.strokeWidthDp(change.value as kotlin.Int)
      3 -> widget.baseColorArgb(change.value as kotlin.Int)
      4 -> widget.cometColorArgb(change.value as kotlin.Int)
      5 -> widget.durationMs(change.value as kotlin.Int)
      6 -> widget.segmentLenDp(change.value as kotlin.Int)
      // True installs a listener bound to this node's id and the current event sink. False passes
      // null instead.
      7 -> widget.onClick(
        if (change.value as kotlin.Boolean) OnClick(id, eventSink)::invoke else null
      )
      8 -> widget.effect(change.value as kotlin.Int)
      // The cast cannot check element types because of erasure, so a wrong element type fails
      // later, when an element is read.
      9 -> widget.colorsArgb(change.value as kotlin.collections.List<kotlin.Int>)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Any tag other than 10 is reported to the mismatch handler and yields null.
    if (tag.value != 10) {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      return null
    }
    return children
  }

  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    children.visitIds(visitor)
  }

  override fun detach() {
    children.detach()
    _widget = null
  }

  /**
   * Holds the id and sink so the widget can call invoke with no arguments.
   */
  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    /**
     * Event tag 7 reuses the number of the onClick property, and the other event fields stay null.
     */
    fun invoke() = eventSink.sendEvent(GeneratedUiEvent(id, EventTag(7), null, null, null))
  }
}
