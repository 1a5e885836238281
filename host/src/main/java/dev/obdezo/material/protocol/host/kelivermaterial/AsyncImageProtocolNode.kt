/*
 * Holds one AsyncImage widget for a protocol id and applies decoded property changes to it by tag.
 * Values arrive already decoded by the serializer AsyncImageHostProtocol.propertyDeserializer
 * picks for the same tag, so each cast here must match that table or it throws ClassCastException.
 * After detach clears the stored widget, both widget and apply throw IllegalStateException with
 * message "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AsyncImage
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
internal class AsyncImageProtocolNode<W : Any>(
  id: Id,
  widget: AsyncImage<W>,
  private val protocol: AsyncImageHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: AsyncImage<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(13)

  override val widgetName: String
    get() = "AsyncImage"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when(change.tag.value) {
      1 -> widget.url(change.value as String)
      2 -> widget.contentScale(change.value as Int)
      // True installs a callback that sends click events for this node's id through the given
      // sink; false clears the handler with null.
      3 -> widget.onClick(if (change.value as Boolean) OnClick(id, eventSink)::invoke else null)
      4 -> widget.widthDp(change.value as Int)
      5 -> widget.heightDp(change.value as Int)
      6 -> widget.blurDp(change.value as Int)
      7 -> widget.fillWidth(change.value as Boolean)
      8 -> widget.tintArgb(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * No children tags exist for this widget, so any request is reported as a mismatch and yields
   * null.
   */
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
    operator fun invoke(): Unit {
      // Click goes out as event tag 3 with no json, arguments or serializers.
      eventSink.sendEvent(GeneratedUiEvent(id, EventTag(3), null, null, null))
    }
  }
}
