/*
 * Host-side node for one VerticalDivider widget. It forwards property tag 1 to thickness and
 * reports all other property and children tags to the mismatch handler. It holds the widget only
 * until detach; after that, the widget getter and apply throw IllegalStateException with the
 * message "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.VerticalDivider
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class VerticalDividerProtocolNode<W : Any>(
  id: Id,
  widget: VerticalDivider<W>,
  private val protocol: VerticalDividerHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: VerticalDivider<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(45)

  override val widgetName: String
    get() = "VerticalDivider"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      // Relies on propertyDeserializer mapping tag 1 to an Int serializer; a null or non-Int value
      // throws here.
      1 -> widget.thickness(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }.let { }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Dividers take no children, so every children tag is reported and null is returned.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
