/*
 * Host-side node for one dropdown menu. apply sends each decoded property change to the platform
 * widget by tag, and turns the Boolean listener flags into callbacks that send events back through
 * the event sink. The node holds the widget until detach clears it, and any later apply or widget
 * access fails with "detached". The dropdown has no child slots, so every children request is
 * reported as a mismatch and returns null.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.DropdownMenu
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
internal class DropdownMenuProtocolNode<W : Any>(
  id: Id,
  widget: DropdownMenu<W>,
  private val protocol: DropdownMenuHostProtocol,
) : ProtocolNode<W>(
    id,
 ) {
  /**
   * Nullable so that detach can drop the widget reference.
   */
  private var _widget: DropdownMenu<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(48)

  override val widgetName: String
    get() = "DropdownMenu"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      // These casts rely on propertyDeserializer having decoded tag 1 as Boolean and tag 2 as
      // List<String>.
      1 -> widget.expanded(change.value as Boolean)
      2 -> widget.options(change.value as List<String>)
      // True installs a new OnSelect whose invoke sends the chosen index; false passes null, which
      // removes the listener.
      3 -> widget.onSelect(if (change.value as Boolean) OnSelect(id, eventSink, protocol)::invoke else null)
      4 -> widget.onDismiss(if (change.value as Boolean) OnDismiss(id, eventSink)::invoke else null)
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

  private class OnSelect(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: DropdownMenuHostProtocol,
  ) {
    /**
     * Event tag 3 matches property tag 3; the single Int argument is encoded with intSerializer.
     */
    operator fun invoke(index: Int) {
      eventSink.sendEvent(
          GeneratedUiEvent(
        id,
        EventTag(3),
        protocol.json,
        arrayOf(index),
        arrayOf(protocol.intSerializer as SerializationStrategy<Any?>),
      ))
    }
  }

  private class OnDismiss(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    operator fun invoke() {
      // A dismiss carries no arguments, so the Json, the values and the serializers are all null.
      eventSink.sendEvent(
          GeneratedUiEvent(
        id,
        EventTag(4),
        null,
        null,
        null,
      ))
    }
  }
}
