/*
 * Mirrors a text button on the guest side, appending text (tag 1), enabled (tag 2) and
 * click-listener presence (tag 3) as property changes to the guest adapter. Only whether a click
 * handler exists crosses the protocol; the lambda itself stays here, and an incoming event with
 * tag 3 runs it. Other event tags go to the mismatch handler, and the widget has no children to
 * walk.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TextButton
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
 * A [ProtocolWidget] representing a [TextButton].
 */
@RedwoodCodegenApi
public class ProtocolTextButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler
) : ProtocolWidget, TextButton<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(17)

  override var removeIndex: Int = -1

  @OptIn(ExperimentalSerializationApi::class)
  private val textSerializer =
   guestAdapter.json.serializersModule.serializer<String>()

  @OptIn(ExperimentalSerializationApi::class)
  private val enabledSerializer =
   guestAdapter.json.serializersModule.serializer<Boolean>()

  override fun text(text: String) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(1),
          serializer = textSerializer,
          value = text,
      )
  }

  override fun enabled(enabled: Boolean) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(2),
          serializer = enabledSerializer,
          value = enabled,
      )
  }

  private var onClick: (() -> Unit)? = null
  /**
   * True until the first onClick call, so that first call reports presence even when the handler
   * is null.
   */
  private var onClickFirstSet = true

  override fun onClick(onClick: (() -> Unit)?) {
      val onClickSet = onClick != null
      // Appends only on the first call or when presence flips; for example, calls with null, a
      // lambda, another lambda, then null append false, true, nothing, then false.
      if (onClickSet != (this.onClick != null) || onClickFirstSet) {
          onClickFirstSet = false
          guestAdapter.appendPropertyChange(
              id = id,
              widgetTag = tag,
              propertyTag = PropertyTag(3),
              value = onClickSet,
          )
      }
      this.onClick = onClick
  }
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      3 -> {
          // Does nothing if the handler has been cleared, so the event is dropped.
          onClick?.invoke()
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
