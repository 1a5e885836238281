/*
 * Applies decoded Chip property changes to one Chip widget and turns its clicks into protocol
 * events for this node id. Tag 1 sets the label. Tag 2 only says whether a click handler should
 * exist, and the host builds that handler itself. After detach, widget and apply fail with
 * "detached". Any children tag goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Chip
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
internal class ChipProtocolNode<W: Any>(
  id: Id,
  widget: Chip<W>,
  private val protocol: ChipHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Chip<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(11)

  override val widgetName: String
    get() = "Chip"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  public override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> {
        val value = change.value as String
        widget.label(value)
      }
      2 -> {
        val value = change.value as Boolean
        // False passes null, which clears any earlier handler. True creates a new OnClick bound to
        // the event sink of this call.
        val onClick = if (value) OnClick(id = id, eventSink = eventSink)::invoke else null
        widget.onClick(onClick)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  public override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  public override fun detach() {
    _widget = null
  }

  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    public operator fun invoke() {
      // A click carries no arguments, so json, values and serializers are all null. Event tag 2
      // matches the property tag that enabled the handler.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(2), null, null, null))
    }
  }
}
