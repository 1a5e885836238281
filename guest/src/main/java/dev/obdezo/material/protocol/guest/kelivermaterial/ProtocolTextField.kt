/*
 * Mirrors a text field on the guest side by turning each setter call into a queued change on the
 * guest adapter, addressed by this instance's id and widget tag 9. Text and placeholder go out as
 * strings under property tags 1 and 2. The change handler stays local, and only whether one is set
 * is sent under tag 3. Incoming events with tag 3 are decoded and passed to the stored handler,
 * and any other tag goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TextField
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
 * A [ProtocolWidget] representing a [TextField].
 */
@RedwoodCodegenApi
public class ProtocolTextField(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler
) : ProtocolWidget, TextField<Unit> {
  /**
   * Taken once at construction, so every change queued below carries the same id.
   */
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(9)

  override var removeIndex: Int = -1

  @OptIn(ExperimentalSerializationApi::class)
  private val textSerializer =
   guestAdapter.json.serializersModule.serializer<String>()

  override fun text(text: String) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(1),
          serializer = textSerializer,
          value = text,
      )
  }

  /**
   * Reuses the String serializer declared for text.
   */
  override fun placeholder(placeholder: String) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(2),
          serializer = textSerializer,
          value = placeholder,
      )
  }

  private var onValueChange: ((String) -> Unit)? = null
  /**
   * Forces the first call to send, even with null: then onValueChangeSet is false and the stored
   * handler is null, so the comparison alone would send nothing.
   */
  private var onValueChangeFirstSet = true

  /**
   * Sends only presence: on the first call, and when the handler changes between null and
   * non-null. A lambda followed by another lambda sends true once.
   */
  override fun onValueChange(onValueChange: ((String) -> Unit)?) {
      val onValueChangeSet = onValueChange != null
      if (onValueChangeSet != (this.onValueChange != null) || onValueChangeFirstSet) {
          onValueChangeFirstSet = false
          guestAdapter.appendPropertyChange(
              id = id,
              widgetTag = tag,
              propertyTag = PropertyTag(3),
              value = onValueChangeSet,
          )
      }
      // Assigned only after the comparison, which needs the previous handler.
      this.onValueChange = onValueChange
  }
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      // Each assignment queues a modifier change; reading throws AssertionError.
      guestAdapter.appendModifierChange(id, value)
    }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> {
          // Decodes the first event argument as a String. With no handler, the safe call skips
          // decoding entirely.
          onValueChange?.invoke(guestAdapter.json.decodeFromJsonElement(textSerializer, event.args.get(0)))
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * A leaf widget, so the walk visits nothing.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
