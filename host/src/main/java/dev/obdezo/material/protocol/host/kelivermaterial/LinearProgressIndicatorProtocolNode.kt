/*
 * Binds one LinearProgressIndicator widget to a protocol id and forwards decoded property changes
 * to it. The host protocol creates the node, and apply casts each value to the type its tag was
 * decoded as. After detach drops the widget reference, any later apply or widget access fails with
 * "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.LinearProgressIndicator
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class LinearProgressIndicatorProtocolNode<W : Any>(
  id: Id,
  widget: LinearProgressIndicator<W>,
  private val protocol: LinearProgressIndicatorHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: LinearProgressIndicator<W>? = widget
  override val widgetTag: WidgetTag get() = WidgetTag(39)
  override val widgetName: String get() = "LinearProgressIndicator"
  /**
   * Throws IllegalStateException once detach has cleared the reference.
   */
  override val widget: Widget<W> get() = _widget ?: error("detached")

  override fun apply(
    change: UiPropertyChange,
    eventSink: UiEventSink,
  ) {
    val widget = _widget ?: error("detached")
    when(change.tag.value) {
      // The cast relies on the host protocol having decoded tag 1 with its Float serializer. A
      // value of any other type fails with ClassCastException.
      1 -> widget.progress(change.value as Float)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun children(
    tag: ChildrenTag,
  ): ProtocolChildren<W>? {
    // This widget has no children slots, so every tag is reported and null is returned.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
