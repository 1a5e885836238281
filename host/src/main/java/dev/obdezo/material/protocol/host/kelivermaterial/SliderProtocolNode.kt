/*
 * Keeps one Slider widget in step with protocol changes and turns its value callbacks into
 * outgoing events. apply sets position and enabled directly, while tag 3 only switches a listener
 * on or off. That listener captures this node's id, the event sink and the protocol, so each new
 * slider value is sent back as event 3. After detach, widget and apply throw.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Slider
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget
import kotlinx.serialization.SerializationStrategy

@RedwoodCodegenApi
internal class SliderProtocolNode<W : Any> internal constructor(
  id: Id,
  widget: Slider<W>,
  private val protocol: SliderHostProtocol,
) : ProtocolNode<W>(id = id) {
  private var _widget: Slider<W>? = widget

  override val widgetTag = WidgetTag(22)

  override val widgetName: String
    get() = "Slider"

  override val widget: Widget<W>
    get() = checkNotNull(_widget) { "detached" }

  /**
   * Slider takes no children, so any children tag is reported as unknown and null is returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = checkNotNull(_widget) { "detached" }
    when (change.tag.value) {
      1 -> widget.position(
        change.value as Float,
      )
      2 -> widget.enabled(
        change.value as Boolean,
      )
      // The value is a flag, not a callback. True installs a fresh OnValueChange listener, and
      // false removes it by passing null.
      3 -> widget.onValueChange(
        if (change.value as Boolean) {
          OnValueChange(id, eventSink, protocol)::invoke
        } else {
          null
        },
      )
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  override fun detach() {
    _widget = null
  }

  /**
   * Bundles what an event needs so the widget can hold a plain reference to a function that takes
   * a Float.
   */
  private class OnValueChange(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: SliderHostProtocol,
  ) {
    public operator fun invoke(value: Float) {
      eventSink.sendEvent(
        GeneratedUiEvent(
          id = id,
          tag = EventTag(3),
          json = protocol.json,
          args = arrayOf(value),
          argSerializers = arrayOf(protocol.floatSerializer as SerializationStrategy<Any?>),
        ),
      )
    }
  }
}
