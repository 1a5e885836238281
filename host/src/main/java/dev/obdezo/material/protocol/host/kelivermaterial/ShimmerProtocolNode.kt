/*
 * Keeps one host-side Shimmer widget in step with protocol updates. apply sends each incoming
 * property change, chosen by its numeric tag, to the matching widget setter, and reports any tag
 * it does not know to the host protocol's mismatch handler. The node holds the widget until detach
 * clears it, and after that both widget and apply throw IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Shimmer
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class ShimmerProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: Shimmer<W>,
  private val protocol: ShimmerHostProtocol,
) : ProtocolNode<W>(id = id) {
  private var _widget: Shimmer<W>? = widget

  override val widgetTag = WidgetTag(55)

  override val widgetName: String
    get() = "Shimmer"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  /**
   * Shimmer accepts no children, so every children tag is reported as unknown and null is
   * returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      // Tags 1 to 3 all cast the value to Int, so a value of any other type throws here.
      1 -> widget.widthDp(
        change.value as Int,
      )
      2 -> widget.heightDp(
        change.value as Int,
      )
      3 -> widget.cornerRadiusDp(
        change.value as Int,
      )
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun detach() {
    _widget = null
  }

}
