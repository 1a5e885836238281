/*
 * Applies decoded property changes to one ListItem widget and turns clicks into events sent back
 * through the UiEventSink. The five string tags set text and icon fields directly. Boolean tag 6
 * either installs a click callback bound to this node's id or clears it with null. Children are
 * never accepted, and once detach clears the widget, any later use throws.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ListItem
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class ListItemProtocolNode<W : Any>(
  id: Id,
  widget: ListItem<W>,
  private val protocol: ListItemHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: ListItem<W>? = widget
  override val widgetTag: WidgetTag get() = WidgetTag(62)
  override val widgetName: String get() = "ListItem"
  override val widget: Widget<W> get() = _widget ?: error("detached")

  override fun apply(
    change: UiPropertyChange,
    eventSink: UiEventSink,
  ) {
    // The backing field is read once, so the whole when block works on one non-null widget. After
    // detach, this line throws instead.
    val widget = _widget ?: error("detached")
    when(change.tag.value) {
      1 -> widget.headline(change.value as String)
      2 -> widget.supporting(change.value as String)
      3 -> widget.overline(change.value as String)
      4 -> widget.leadingIcon(change.value as String)
      5 -> widget.trailingIcon(change.value as String)
      6 -> {
        val value = change.value as Boolean
        // True installs the bound invoke of a new OnClick that holds the id and the sink from this
        // call. False passes null, so the widget has no handler. Example: a change to true and
        // then a change to false leaves no click handler.
        val onClick = if(value) OnClick(id, eventSink)::invoke else null
        widget.onClick(onClick)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(
    tag: ChildrenTag,
  ): ProtocolChildren<W>? {
    // Every children tag is reported because a list item declares no children slots.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  /**
   * Captures the node id and the sink so that each click sends event tag 6 for this node with no
   * arguments.
   */
  private class OnClick(private val id: Id, private val eventSink: UiEventSink) {
    fun invoke() {
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(6), null, null, null))
    }
  }

  override fun detach() {
    _widget = null
  }
}
