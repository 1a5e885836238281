/*
 * Binds one SuggestionChip widget to the host side of the protocol. apply sets the label from tag
 * 1 and turns tag 2 into a click callback that reports clicks back through the event sink. The
 * widget is held until detach, after which widget and apply throw IllegalStateException.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.SuggestionChip
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedUiEvent
import dev.obdezo.protocol.host.ProtocolChildren
import dev.obdezo.protocol.host.ProtocolNode
import dev.obdezo.protocol.host.UiEventSink
import dev.obdezo.protocol.host.UiPropertyChange
import dev.obdezo.widget.Widget

@RedwoodCodegenApi
internal class SuggestionChipProtocolNode<W>(
  id: Id,
  widget: SuggestionChip<W>,
  private val protocol: SuggestionChipHostProtocol,
) : ProtocolNode<W>(
  id = id,
) {
  private var _widget: SuggestionChip<W>? = widget

  override val widgetTag get() = WidgetTag(42)

  override val widgetName get() = "SuggestionChip"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")
    when (change.tag) {
      PropertyTag(1) -> {
        val value = change.value as String
        widget.label(
          label = value,
        )
      }
      PropertyTag(2) -> {
        // Tag 2 only says whether a click handler is wanted. True builds a new OnClick bound to
        // this node's id and this call's event sink and passes its invoke. False passes null.
        val value = change.value as Boolean
        widget.onClick(
          onClick = when {
            value -> OnClick(id, eventSink)::invoke
            else -> null
          },
        )
      }
      else -> {
        protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
      }
    }
  }

  /**
   * There are no child slots, so every tag is reported as unknown and null is returned.
   */
  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }

  /**
   * Each click sends one event carrying the node id and EventTag(2), with the three remaining
   * arguments null.
   */
  private class OnClick(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    fun invoke() {
      eventSink.sendEvent(
        GeneratedUiEvent(
          id,
          EventTag(2),
          null,
          null,
          null,
        ),
      )
    }
  }
}
