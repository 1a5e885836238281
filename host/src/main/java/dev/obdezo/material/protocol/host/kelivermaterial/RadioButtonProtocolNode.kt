/*
 * Wraps a RadioButton widget as a protocol node. apply routes each property change by its tag
 * number to the widget's setters. The click callback turns taps into UI events that go out through
 * the event sink. After detach clears the widget, both the widget getter and apply throw
 * IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.RadioButton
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
internal class RadioButtonProtocolNode<W : Any>(
  id: Id,
  widget: RadioButton<W>,
  private val protocol: RadioButtonHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Nullable so that detach can drop the widget; both accessors below go through checkNotNull.
   */
  private var _widget: RadioButton<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(21)

  override val widgetName: String
    get() = "RadioButton"

  override val widget: Widget<W>
    get() {
      return checkNotNull(_widget) { "detached" }
    }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> widget.selected(change.value as Boolean)
      2 -> widget.enabled(change.value as Boolean)
      // True installs a new OnClick bound to this node's id and the current sink, while false
      // clears the handler with null.
      3 -> widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // RadioButton has no child slots, so every children tag is reported as a mismatch.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }

  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    fun invoke() {
      eventSink.sendEvent(
        GeneratedUiEvent(
          id,
          EventTag(3),
          null,
          null,
          null,
        )
      )
    }
  }
}
