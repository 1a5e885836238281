/*
 * Mirrors a text input on the guest side, appending its TextFieldState (tag 1), hint (tag 2) and
 * change-listener presence (tag 3) as property changes to the guest adapter. The change lambda
 * stays local. When an event with tag 3 arrives, its first argument is decoded back into a
 * TextFieldState with the same serializer used for outgoing state and passed to the lambda. Other
 * tags go to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.api.TextFieldState
import dev.obdezo.material.widget.TextInput
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer

/**
 * A [ProtocolWidget] representing a [TextInput].
 */
@RedwoodCodegenApi
public class ProtocolTextInput(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler
) : ProtocolWidget, TextInput<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(1)

  override var removeIndex: Int = -1

  /**
   * Shared by state updates and by decoding incoming change events, so outgoing and incoming state
   * use one format.
   */
  @OptIn(ExperimentalSerializationApi::class)
  private val stateSerializer =
   guestAdapter.json.serializersModule.serializer<TextFieldState>()

  override fun state(state: TextFieldState) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(1),
          serializer = stateSerializer,
          value = state,
      )
  }

  @OptIn(ExperimentalSerializationApi::class)
  private val hintSerializer =
   guestAdapter.json.serializersModule.serializer<String>()

  override fun hint(hint: String) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(2),
          serializer = hintSerializer,
          value = hint,
      )
  }

  private var onChange: ((TextFieldState) -> Unit)? = null
  /**
   * Forces the first onChange call to report presence, even for a null handler.
   */
  private var onChangeFirstSet = true

  override fun onChange(onChange: ((TextFieldState) -> Unit)?) {
      val onChangeSet = onChange != null
      // Skips the append when presence is unchanged, so swapping one non-null lambda for another
      // sends nothing.
      if (onChangeSet != (this.onChange != null) || onChangeFirstSet) {
          onChangeFirstSet = false
          guestAdapter.appendPropertyChange(
              id = id,
              widgetTag = tag,
              propertyTag = PropertyTag(3),
              value = onChangeSet,
          )
      }
      this.onChange = onChange
  }
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> {
          // Safe call: with no handler, the argument, including the decoding, is not evaluated;
          // otherwise only args[0] is read.
          onChange?.invoke(guestAdapter.json.decodeFromJsonElement(stateSerializer, event.args.get(0)))
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
