/*
 * Holds one host AlertDialog widget and passes each decoded property change to the matching setter
 * by tag. The boolean flags become callbacks that post events back through the event sink. After
 * detach the widget reference is dropped, and any later apply or widget access fails with an
 * error.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.AlertDialog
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

@RedwoodCodegenApi
internal class AlertDialogProtocolNode<W : Any>(
  id: Id,
  widget: AlertDialog<W>,
  private val protocol: AlertDialogHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Nullable so that detach can release the widget, and every access goes through a null check.
   */
  private var _widget: AlertDialog<W>? = widget

  public override val widgetTag: WidgetTag
    get() = WidgetTag(35)

  public override val widgetName: String
    get() = "AlertDialog"

  public override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")

    // Tags 1 to 4 are cast to String and tags 5 and 6 to Boolean, matching
    // AlertDialogHostProtocol.propertyDeserializer.
    when(change.tag.value) {
      1 -> {
        widget.title(change.value as String)
      }
      2 -> {
        widget.text(change.value as String)
      }
      3 -> {
        widget.confirmText(change.value as String)
      }
      4 -> {
        widget.dismissText(change.value as String)
      }
      5 -> {
        val value = change.value as Boolean
        // True installs a new callback bound to this node's id and to the sink passed with this
        // change. False clears the handler, so a later change carrying false removes a confirm
        // callback set earlier.
        widget.onConfirm(if (value) OnConfirm(id, eventSink)::invoke else null)
      }
      6 -> {
        val value = change.value as Boolean
        widget.onDismiss(if (value) OnDismiss(id, eventSink)::invoke else null)
      }
      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * AlertDialog declares no children slots, so every tag is reported as a mismatch.
   */
  public override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }

  private class OnConfirm(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    /**
     * Sends event tag 5, the same number as the onConfirm property tag.
     */
    fun invoke() {
      eventSink.sendEvent(
          GeneratedUiEvent(
            id,
            EventTag(5),
            null,
            null,
            null
      ))
    }
  }

  private class OnDismiss(
    private val id: Id,
    private val eventSink: UiEventSink,
  ) {
    /**
     * Same as OnConfirm but with event tag 6, matching the onDismiss property tag.
     */
    fun invoke() {
      eventSink.sendEvent(
          GeneratedUiEvent(
            id,
            EventTag(6),
            null,
            null,
            null
      ))
    }
  }
}
