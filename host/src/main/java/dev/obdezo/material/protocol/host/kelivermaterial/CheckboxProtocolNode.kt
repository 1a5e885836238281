/*
 * Binds one Checkbox widget to the host side of the protocol. Property changes are matched by tag,
 * cast, and forwarded to the widget. When a checked-change listener is enabled, the new Boolean is
 * sent back as an event for this node id. After detach clears the widget, both the widget getter
 * and apply fail with "detached". Any children tag is reported to the mismatch handler, and
 * children returns null.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Checkbox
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
import kotlinx.serialization.SerializationStrategy

@RedwoodCodegenApi
internal class CheckboxProtocolNode<W: Any>(
  id: Id,
  widget: Checkbox<W>,
  private val protocol: CheckboxHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Checkbox<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(8)

  override val widgetName: String
    get() = "Checkbox"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  public override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    // Tags 1 and 2 carry plain values. Tag 3 is only a flag saying whether a listener is wanted,
    // so the callback itself is built here on the host.
    when (change.tag.value) {
      1 -> {
        val value = change.value as Boolean
        widget.checked(value)
      }
      2 -> {
        val value = change.value as Boolean
        widget.enabled(value)
      }
      3 -> {
        val value = change.value as Boolean
        // True installs a fresh callback that emits event tag 3 through the current event sink.
        // False passes null, which clears the listener on the widget.
        val onCheckedChange = if (value) OnCheckedChange(id = id, eventSink = eventSink,
            protocol = protocol)::invoke else null
        widget.onCheckedChange(onCheckedChange)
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

  private class OnCheckedChange(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: CheckboxHostProtocol,
  ) {
    public operator fun invoke(checked: Boolean) {
      // The one Boolean argument is encoded with the protocol's booleanSerializer and Json.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), protocol.json,
          arrayOf(checked), arrayOf(protocol.booleanSerializer as SerializationStrategy<Any?>)))
    }
  }
}
