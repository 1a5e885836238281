/*
 * Applies incoming property changes to a SegmentedButtonRow widget and turns its selection
 * callbacks into events for the host's event sink. apply reads the numeric property tag and casts
 * the already-deserialized value to the type that tag expects. Tag 3 installs or clears an
 * OnSelect wrapper bound to this node's id. The widget has no child slots. detach drops the widget
 * reference, and any later access to widget or apply throws "detached".
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.SegmentedButtonRow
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
internal class SegmentedButtonRowProtocolNode<W : Any>(
  id: Id,
  widget: SegmentedButtonRow<W>,
  private val protocol: SegmentedButtonRowHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  override val widgetTag: WidgetTag
    get() = WidgetTag(47)

  override val widgetName: String
    get() = "SegmentedButtonRow"

  /**
   * Stays non-null until detach sets it to null, so calls made after detaching fail fast instead
   * of reaching a released widget.
   */
  private var _widget: SegmentedButtonRow<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: throw IllegalStateException("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: throw IllegalStateException("detached")
    // Values arrive already decoded, so the casts below are unchecked, and a value of the wrong
    // type fails with ClassCastException.
    when (change.tag.value) {
      1 -> {
        widget.options(change.value as List<String>)
      }
      2 -> {
        widget.selectedIndex(change.value as Int)
      }
      3 -> {
        // A true value installs a new OnSelect bound to this node's id and to the eventSink passed
        // with this change. A false value passes null and removes the callback.
        widget.onSelect(if (change.value as Boolean) OnSelect(id, eventSink, protocol)::invoke else null)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * No children tags exist for this widget, so every tag is reported as a mismatch and null is
   * returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }

  internal class OnSelect(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: SegmentedButtonRowHostProtocol,
  ) {
    /**
     * Sends the chosen index as event tag 3, encoded with intSerializer.
     */
    fun invoke(index: Int) {
      // The one-element value array lines up by position with the one-element serializer array,
      // and protocol.json does the encoding.
      eventSink.sendEvent(
        GeneratedUiEvent(
          id,
          EventTag(3),
          protocol.json,
          arrayOf<Any?>(index),
          arrayOf(protocol.intSerializer as SerializationStrategy<Any?>),
        ),
      )
    }
  }
}
