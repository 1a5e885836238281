/*
 * Applies decoded OutlinedButton property changes to the widget and turns clicks into protocol
 * events. Each tag's value is cast to the type chosen by
 * OutlinedButtonHostProtocol.propertyDeserializer and passed to the matching widget setter. The
 * button has no children, so every children lookup is reported as a mismatch. detach clears the
 * widget, and after that both apply and the widget getter throw.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.OutlinedButton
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
internal class OutlinedButtonProtocolNode<W : Any>(
  id: Id,
  widget: OutlinedButton<W>,
  private val protocol: OutlinedButtonHostProtocol
) : ProtocolNode<W>(id) {
  private var _widget: OutlinedButton<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(16)

  override val widgetName: String
    get() = "OutlinedButton"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // The widget is read once for the whole change and throws IllegalStateException if the node is
    // detached.
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> {
        widget.text(change.value as String)
      }

      2 -> {
        widget.enabled(change.value as Boolean)
      }

      3 -> {
        // True binds a new OnClick to this node's id and to the eventSink passed with this change;
        // false removes the callback by passing null.
        widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      }

      4 -> {
        widget.iconUrl(change.value as String)
      }

      5 -> {
        widget.iconSizeDp(change.value as Int)
      }

      6 -> {
        widget.containerArgb(change.value as Int)
      }

      7 -> {
        widget.contentArgb(change.value as Int)
      }

      8 -> {
        widget.borderArgb(change.value as Int)
      }

      9 -> {
        widget.cornerRadiusDp(change.value as Int)
      }

      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Every children tag is reported, because the button has no children slots.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }

  /**
   * Each call sends a GeneratedUiEvent with EventTag(3) for the captured id through the captured
   * sink, and it passes no arguments.
   */
  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink
  ) {
    public operator fun invoke() {
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3),
          null, null, null))
    }
  }
}
