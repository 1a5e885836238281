/*
 * Host-side node for one elevated button. apply sends decoded text, enabled and click-flag changes
 * to the platform widget by tag, and a true click flag installs a callback that reports clicks
 * through the event sink. After detach clears the widget, apply and widget fail with "detached".
 * There are no child slots, so children reports a mismatch and returns null.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ElevatedButton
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
internal class ElevatedButtonProtocolNode<W : Any>(
  id: Id,
  widget: ElevatedButton<W>,
  private val protocol: ElevatedButtonHostProtocol,
) : ProtocolNode<W>(
    id,
 ) {
  private var _widget: ElevatedButton<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(18)

  override val widgetName: String
    get() = "ElevatedButton"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> widget.text(change.value as String)
      2 -> widget.enabled(change.value as Boolean)
      // Each true value wraps a new OnClick bound to the current event sink; false removes the
      // listener with null.
      3 -> widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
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
    operator fun invoke() {
      // Event tag 3 matches the click property's tag, and a click has no arguments, so the
      // remaining fields are null.
      eventSink.sendEvent(
          GeneratedUiEvent(
        id,
        EventTag(3),
        null,
        null,
        null,
      ))
    }
  }
}
