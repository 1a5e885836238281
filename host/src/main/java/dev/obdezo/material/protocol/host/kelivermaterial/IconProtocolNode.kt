/*
 * Applies property changes from the protocol to an Icon widget, which has no events and no
 * children. apply dispatches on the property tag's number, casts the value to the type that tag
 * carries and calls the matching setter. Other tags, and every children request, are reported to
 * the protocol's mismatch handler. Once detach clears the widget, any later apply call or widget
 * read throws.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Icon
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class IconProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: Icon<W>,
  private val protocol: IconHostProtocol,
) : ProtocolNode<W>(
    id = id,
) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(61)

  override val widgetName: String
    get() = "Icon"

  private var _widget: Icon<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun `apply`(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = this@IconProtocolNode._widget ?: error("detached")
    when (change.tag.value) {
      1 -> {
        val value = change.value as String
        widget.name(value)
      }
      2 -> {
        // Tags 2 and 3 both carry an Int. A value of any other type fails this cast with a
        // ClassCastException and never reaches the mismatch handler.
        val value = change.value as Int
        widget.sizeDp(value)
      }
      3 -> {
        val value = change.value as Int
        widget.tintArgb(value)
      }
      4 -> {
        val value = change.value as String
        widget.contentDescription(value)
      }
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
