/*
 * Applies the twelve property tags of an OutlinedTextField (widget tag 23) to its widget and turns
 * its value-change callback into events for the guest. apply casts each decoded value to the type
 * that OutlinedTextFieldHostProtocol.propertyDeserializer chose for that tag, so those two tables
 * must agree. The node has no child slots, and once it is detached every apply call fails.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.OutlinedTextField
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
internal class OutlinedTextFieldProtocolNode<W : Any>(
  id: Id,
  widget: OutlinedTextField<W>,
  private val protocol: OutlinedTextFieldHostProtocol,
) : ProtocolNode<W>(id) {
  private var _widget: OutlinedTextField<W>? = widget

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override val widgetTag: WidgetTag
    get() = WidgetTag(23)

  override val widgetName: String
    get() = "OutlinedTextField"

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    // _widget is read once up front, so a detached node fails before any tag, known or unknown, is
    // handled.
    val widget = _widget ?: error("detached")
    when (change.tag.value) {
      1 -> widget.text(change.value as String)
      2 -> widget.placeholder(change.value as String)
      // Tag 3 only says whether the guest listens for value changes.
      3 -> widget.onValueChange((change.value as Boolean).takeIf { it }?.let {
        OnValueChange(id, eventSink, protocol)::invoke
      })
      4 -> widget.label(change.value as String)
      5 -> widget.leadingText(change.value as String)
      6 -> widget.keyboardType(change.value as Int)
      7 -> widget.singleLine(change.value as Boolean)
      8 -> widget.maxLines(change.value as Int)
      9 -> widget.isError(change.value as Boolean)
      10 -> widget.supportingText(change.value as String)
      11 -> widget.borderArgb(change.value as Int)
      12 -> widget.cornerRadiusDp(change.value as Int)
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Every children tag is reported and rejected, because childrenTags is null for this widget.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  /**
   * With no children to detach, only the widget is released.
   */
  override fun detach() {
    _widget = null
  }

  private class OnValueChange(
    private val id: Id,
    private val eventSink: UiEventSink,
    private val protocol: OutlinedTextFieldHostProtocol,
  ) {
    /**
     * Sends event tag 3 with one String argument, encoded with stringSerializer under the protocol's
     * json.
     */
    public operator fun invoke(value: String) {
      // For the value "ab", this sends an event carrying this node's id, tag 3 and args ["ab"].
      // The cast lets the single String serializer fit the Any? array.
      eventSink.sendEvent(
        GeneratedUiEvent(
          id = id,
          tag = EventTag(3),
          json = protocol.json,
          args = arrayOf<Any?>(value),
          argSerializers = arrayOf(protocol.stringSerializer as SerializationStrategy<Any?>),
        )
      )
    }
  }
}
