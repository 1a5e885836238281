/*
 * Binds one Divider widget to protocol changes, applying property tag 1 as an Int thickness and
 * reporting any other property tag to the protocol's mismatch handler. The Divider declares no
 * children slots.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Divider
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class DividerProtocolNode<W : Any>(
  id: Id,
  widget: Divider<W>,
  private val protocol: DividerHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: Divider<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(10)

  override val widgetName: String
    get() = "Divider"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> {
        // The value must already be decoded as Int; any other type throws ClassCastException here.
        val value: Int = change.value as Int
        widget.thickness(value)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * No branch matches, so every children tag is reported as unknown and null is returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? = when (tag.value) {
    else -> {
      protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
      null
    }
  }

  override fun detach() {
    // No children to detach; after this, widget and apply fail with "detached".
    _widget = null
  }
}
