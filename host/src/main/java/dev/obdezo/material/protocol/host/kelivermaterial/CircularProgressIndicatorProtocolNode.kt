/*
 * Forwards the one known property of a CircularProgressIndicator, the Float progress under tag 1,
 * to the widget it wraps. Other property tags and all children tags go to the protocol's mismatch
 * handler. The node sends no events. Once detach clears the widget, widget and apply fail with
 * "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.CircularProgressIndicator
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class CircularProgressIndicatorProtocolNode<W: Any>(
  id: Id,
  widget: CircularProgressIndicator<W>,
  private val protocol: CircularProgressIndicatorHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: CircularProgressIndicator<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(38)

  override val widgetName: String
    get() = "CircularProgressIndicator"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  public override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> {
        // The value must already be a Float, as decoded by floatSerializer in the host protocol.
        // Any other type fails the cast.
        val value = change.value as Float
        widget.progress(value)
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
}
