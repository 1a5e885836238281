/*
 * Binds a StyledBox widget to protocol property changes and children, and turns its clicks into UI
 * events. apply matches each property tag to one widget setter and casts values that were already
 * decoded by StyledBoxHostProtocol.propertyDeserializer. Tag 14 is special: it carries a Boolean
 * that installs or removes a click callback. One children slot, tag 23, is exposed through a
 * ProtocolChildren wrapper built at construction. visitIds and detach walk that wrapper as well as
 * the node itself.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.StyledBox
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.IdVisitor
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class StyledBoxProtocolNode<W : Any>(
  id: Id,
  widget: StyledBox<W>,
  private val protocol: StyledBoxHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Captures the node id and the sink that was current when the handler was installed, so later
   * clicks are reported through that sink.
   */
  internal class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    /**
     * Sends event tag 14 with no arguments for this node's id; all three payload slots are null.
     */
    operator fun invoke() {
      eventSink.sendEvent(
        GeneratedUiEvent(
          id,
          EventTag(14),
          null,
          null,
          null,
        )
      )
    }
  }

  override val widgetTag: WidgetTag
    get() = WidgetTag(54)
  override val widgetName: String
    get() = "StyledBox"

  private var _widget: StyledBox<W>? = widget

/**
 * Wraps the children of the widget passed at construction, so it stays usable for visitIds and
 * detach after _widget is cleared.
 */
private val children = ProtocolChildren(widget.children)

  override val widget: Widget<W>
    get() {
      check(_widget != null) { "detached" }
      return _widget!! 
    }

  @Suppress("UNCHECKED_CAST")
  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // Changes that arrive after detach fail here rather than reaching a cleared widget.
    check(_widget != null) { "detached" }
    when (change.tag) {
      PropertyTag(1) -> _widget!!.colorArgb(change.value as Int)
PropertyTag(2) -> _widget!!.gradientStartArgb(change.value as Int)
PropertyTag(3) -> _widget!!.gradientEndArgb(change.value as Int)
PropertyTag(4) -> _widget!!.cornerRadiusDp(change.value as Int)
PropertyTag(5) -> _widget!!.widthDp(change.value as Int)
PropertyTag(6) -> _widget!!.heightDp(change.value as Int)
PropertyTag(7) -> _widget!!.paddingDp(change.value as Int)
PropertyTag(8) -> _widget!!.fillWidth(change.value as Boolean)
PropertyTag(9) -> _widget!!.contentAlignment(change.value as Int)
PropertyTag(10) -> _widget!!.offsetYDp(change.value as Int)
PropertyTag(11) -> _widget!!.elevationDp(change.value as Int)
PropertyTag(12) -> _widget!!.borderColorArgb(change.value as Int)
PropertyTag(13) -> _widget!!.borderWidthDp(change.value as Int)
// For example, a value of true passes a fresh OnClick bound to this id and sink, and a later false
// passes null to remove the handler.
PropertyTag(14) -> _widget!!.onClick(
  if (change.value as Boolean) {
    OnClick(id, eventSink)::invoke
  } else {
    null
  }
)
PropertyTag(15) -> _widget!!.gradientVertical(change.value as Boolean)
// This cast is unchecked at runtime, so a wrong element type only fails when the widget reads an
// element.
PropertyTag(16) -> _widget!!.gradientColorsArgb(change.value as List<Int>)
PropertyTag(17) -> _widget!!.gradientStops(change.value as List<Float>)
PropertyTag(18) -> _widget!!.gradientDirection(change.value as Int)
PropertyTag(19) -> _widget!!.cornerTopStartDp(change.value as Int)
PropertyTag(20) -> _widget!!.cornerTopEndDp(change.value as Int)
PropertyTag(21) -> _widget!!.cornerBottomStartDp(change.value as Int)
PropertyTag(22) -> _widget!!.cornerBottomEndDp(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag) {
      // The same wrapper instance is returned on each call, so inserts and removes act on the
      // widget's own children.
      ChildrenTag(23) -> children
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        return null
      }
    }
  }

  /**
   * This node's id is visited first, then the ids of every child in slot 23, recursively through
   * the wrapper.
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

}
