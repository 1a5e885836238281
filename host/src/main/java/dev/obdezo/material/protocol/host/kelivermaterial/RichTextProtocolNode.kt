/*
 * Holds a RichText widget and applies decoded property changes to it. Each value is cast to the
 * type that its tag's deserializer in RichTextHostProtocol produces. After detach, both the widget
 * getter and apply fail with IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.api.TextSpan
import dev.obdezo.material.widget.RichText
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class RichTextProtocolNode<W : Any>(
  id: Id,
  widget: RichText<W>,
  private val protocol: RichTextHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: RichText<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(59)

  override val widgetName: String
    get() = "RichText"

  override val widget: Widget<W>
    get() {
      return checkNotNull(_widget) { "detached" }
    }

  /**
   * The suppression covers the List<TextSpan> cast on tag 1, whose element type is erased and so
   * is not checked here. The other casts throw ClassCastException on a value of the wrong type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> widget.spans(change.value as List<TextSpan>)
      2 -> widget.fontSize(change.value as Int)
      3 -> widget.bold(change.value as Boolean)
      4 -> widget.align(change.value as Int)
      5 -> widget.lineHeightSp(change.value as Int)
      6 -> widget.maxLines(change.value as Int)
      7 -> widget.colorArgb(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // RichText has no child slots, so any children tag is a mismatch.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
