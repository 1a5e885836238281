/*
 * Applies decoded property changes to one TextInput widget and turns the widget's change callbacks
 * into events sent through the event sink. The node keeps the widget until detach clears it, and
 * after that both widget and apply throw. It uses its protocol's Json, serializers and mismatch
 * handler, and it has no children.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.api.TextFieldState
import dev.obdezo.material.widget.TextInput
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
import kotlinx.serialization.SerializationStrategy

@RedwoodCodegenApi
@Suppress("RedundantVisibilityModifier")
internal class TextInputProtocolNode<W : Any>(
  id: Id,
  widget: TextInput<W>,
  private val protocol: TextInputHostProtocol,
) : ProtocolNode<W>(id) {
  /**
   * Nullable so that detach can drop the widget reference.
   */
  private var _widget: TextInput<W>? = widget

  override val widgetTag: WidgetTag
    get() = WidgetTag(1)

  override val widgetName: String
    get() = "TextInput"

  override val widget: Widget<W>
    get() = _widget ?: error("detached")

  override fun apply(change: UiPropertyChange, eventSink: UiEventSink) {
    val widget = _widget ?: error("detached")

    when (change.tag) {
      PropertyTag(1) -> {
        widget.state(change.value as TextFieldState)
      }

      PropertyTag(2) -> {
        widget.hint(change.value as String)
      }

      PropertyTag(3) -> {
        // The Boolean only switches the listener on or off. True installs a new OnChange bound to
        // this node's id and the event sink given to this call. False passes null to remove the
        // listener. Each true installs a fresh listener.
        widget.onChange((change.value as Boolean).let { if (it) OnChange(id, eventSink, protocol)::invoke else null })
      }

      else -> protocol.mismatchHandler.onUnknownProperty(widgetTag, change.tag)
    }
  }

  /**
   * Sends EventTag 3 with the new TextFieldState, encoded with textFieldStateSerializer and the protocol's
   * Json.
   */
  private class OnChange constructor(private val id: Id, private val eventSink: UiEventSink, private val protocol: TextInputHostProtocol) {
    /**
     * The state goes into a one-element args array with a matching one-element serializer array,
     * and the cast widens the typed serializer to fit that array.
     */
    public fun invoke(state: TextFieldState) {
      eventSink.sendEvent(GeneratedUiEvent(
        id = id,
        tag = EventTag(3),
        json = protocol.json,
        args = arrayOf(state),
        argSerializers = arrayOf(protocol.textFieldStateSerializer as SerializationStrategy<Any?>),
      ))
    }
  }

  override fun children(tag: ChildrenTag): ProtocolChildren<W>? {
    protocol.mismatchHandler.onUnknownChildren(widgetTag, tag)
    return null
  }

  override fun detach() {
    _widget = null
  }
}
