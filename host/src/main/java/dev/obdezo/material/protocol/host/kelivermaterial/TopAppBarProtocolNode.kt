/*
 * Host-side node for one TopAppBar widget. apply turns property tag 1 into a title call and
 * reports every other tag. children reports every tag as unknown because the widget has no
 * children slots. Detaching drops the widget reference, after which the widget getter and apply
 * throw IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TopAppBar
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class TopAppBarProtocolNode<W : Any>(
  id: Id,
  widget: TopAppBar<W>,
  private val protocol: TopAppBarHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: TopAppBar<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(30)

  override val widgetName: String
    get() = "TopAppBar"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      // The cast holds because the host protocol decodes tag 1 with a String serializer; a null or
      // other type throws here.
      1 -> widget.title(change.value as String)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }.let { }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    // Every tag goes to the mismatch handler, since no children tag exists for this widget.
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
