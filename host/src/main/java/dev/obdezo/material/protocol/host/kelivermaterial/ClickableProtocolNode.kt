/*
 * Adapts a Clickable widget to the host protocol. Property changes are routed by tag to the
 * widget, and child lookups are routed by tag to one content list. Click callbacks become events
 * sent through the event sink. After detach clears the widget reference, reading widget or calling
 * apply fails with "detached". Unknown tags are passed to the protocol's mismatch handler.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Clickable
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

/** GENERATED. */
@RedwoodCodegenApi
internal class ClickableProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: Clickable<W>,
  private val protocol: ClickableHostProtocol
) : ProtocolNode<W>(id) {
  private var _widget: Clickable<W>? = widget

  override val widget: Widget<W> get() = _widget ?: error("detached")

  override val widgetName: String get() = "Clickable"

  override val widgetTag: WidgetTag get() = WidgetTag(58)

  private val content = ProtocolChildren(widget.content)

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      // Tag 1 carries a Boolean. True installs a callback that sends event tag 1 with this node's
      // id, and false removes the callback by passing null.
      1 -> widget.onClick(
        if (change.value as Boolean) {
          OnClick(id, eventSink)::invoke
        } else {
          null
        }
      )
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Only tag 2 resolves, to content. Any other tag is reported as a mismatch and yields null.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    return when (tag.value) {
      2 -> content
      else -> {
        protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
        null
      }
    }
  }

  /**
   * Visits this node's id first, then every id under content.
   */
  override fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
    content.visitIds(visitor)
  }

  /**
   * Detaches the children before dropping the widget reference.
   */
  override fun detach() {
    content.detach()
    _widget = null
  }

  private class OnClick(private val id: Id, private val eventSink: UiEventSink) {
    operator fun invoke() {
      eventSink.sendEvent(
        GeneratedUiEvent(
          id,
          EventTag(1),
          null,
          null,
        )
      )
    }
  }
}
