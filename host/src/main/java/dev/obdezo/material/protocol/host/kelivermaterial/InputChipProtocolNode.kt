/*
 * Binds one InputChip widget to a protocol id and applies decoded property changes to it. apply
 * switches on the property tag: 1 sets the label, 2 sets the selected state, and 3 turns click
 * delivery on or off. Clicks become events with event tag 3, sent through the sink passed with
 * that change. After detach clears the widget, both widget and apply throw IllegalStateException
 * with "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.InputChip
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEvent
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class InputChipProtocolNode<W : Any>(
  id: Id,
  widget: InputChip<W>,
  private val protocol: InputChipHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * This is nullable so that detach can drop the widget; every use goes through checkNotNull.
   */
  private var _widget: InputChip<W>? = widget

  public override val widgetTag: WidgetTag
    get() = WidgetTag(41)

  public override val widgetName: String
    get() = "InputChip"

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
        // The value was decoded by InputChipHostProtocol's serializer for the same tag, so a
        // mismatch here throws ClassCastException.
        val value = change.value as String
        widget.label(value)
      }
      2 ->  {
        val value = change.value as Boolean
        widget.selected(value)
      }
      3 ->  {
        // The handler captures the eventSink of this change, so later clicks go to that sink.
        val value = change.value as Boolean
        // A click handler is only installed while the guest listens for clicks.
        widget.onClick(if (value) OnClick(id, eventSink)::invoke else null)
      }
      else ->  {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  /**
   * The chip has no child slots, so every tag is reported and null is returned.
   */
  public override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  public override fun detach(): Unit {
    _widget = null
  }

  /**
   * Holds the node id and sink so that its invoke reference can serve as the widget's click
   * callback.
   */
  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    public operator fun invoke(): Unit {
      // The event carries this node's id and event tag 3, with the remaining arguments null.
      val event: UiEvent = GeneratedUiEvent(id, EventTag(3), null, null, null)
      eventSink.sendEvent(event)
    }
  }
}
