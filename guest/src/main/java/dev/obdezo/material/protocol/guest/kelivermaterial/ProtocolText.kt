/*
 * Mirrors a text widget on the guest side. The text string is serialized as property tag 1 and
 * appended to the guest adapter along with modifier changes, all keyed by this instance's id. It
 * has no children and handles no events, so every event goes to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Text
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
 * A [ProtocolWidget] representing a [Text].
 */
@RedwoodCodegenApi
public class ProtocolText(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler
) : ProtocolWidget, Text<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(2)

  override var removeIndex: Int = -1

  /**
   * Built once from the adapter's serializers module and reused for every text update.
   */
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
   * Write-only: reading throws AssertionError, and each assignment appends a modifier change for
   * this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
