/*
 * Applies property changes to one Text widget. Tag 1 sets the text, and any other tag goes to the
 * protocol's mismatch handler. Requests for the widget throw once detach has cleared the
 * reference.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Text
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
@Suppress("RedundantVisibilityModifier")
internal class TextProtocolNode<W : Any>(
  id: Id,
  widget: Text<W>,
  private val protocol: TextHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: Text<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(2)

  override val widgetName: String
    get() = "Text"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")

    when (change.tag) {
      PropertyTag(1) -> {
        // Expects the value to have been decoded as a String; any other type throws
        // ClassCastException.
        widget.text(change.value as String)
      }

      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Text has no child slots, so every tag is reported and null is returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
