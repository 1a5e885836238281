/*
 * Binds one Badge widget to a protocol id, turning tag 1 changes into text updates and reporting
 * other property tags and every children request to the protocol's mismatch handler. Once detach
 * clears the stored widget, reading widget or applying a change throws IllegalStateException with
 * message "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Badge
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class BadgeProtocolNode<W : Any>(
  id: Id,
  widget: Badge<W>,
  private val protocol: BadgeHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: Badge<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(43)

  override val widgetName: String
    get() = "Badge"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when(change.tag.value) {
      // The value is a String because BadgeHostProtocol decodes tag 1 with its string serializer.
      1 -> widget.text(change.value as String)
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
}
