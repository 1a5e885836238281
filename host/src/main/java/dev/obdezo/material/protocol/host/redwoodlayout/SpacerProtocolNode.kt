/*
 * Wraps one Spacer widget so that property changes from the protocol can be applied to it. detach
 * clears the widget, and after that both widget and apply throw IllegalStateException with the
 * message "detached". Unknown property tags and every children tag go to the protocol's shared
 * mismatchHandler instead of failing here.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.widget.Spacer
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.ui.Dp
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class SpacerProtocolNode<W : Any> constructor(
  id: Id,
  widget: Spacer<W>,
  private val protocol: SpacerHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Nullable so that detach can drop the reference; every read goes through checkNotNull.
   */
  private var _widget: Spacer<W>? = widget

  /**
   * Same value that SpacerHostProtocol passes to the mismatch handler, so both report under one
   * tag.
   */
  override val widgetTag: WidgetTag
    get() = WidgetTag(1000003)

  override val widgetName: String
    get() = "Spacer"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      // Values arrive already decoded as Dp by dpSerializer. Tag 1 is width and tag 2 is height.
      1 -> widget.width(change.value as Dp)
      2 -> widget.height(change.value as Dp)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Spacer takes no children, so any tag is reported and null is returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
