/*
 * Presents an IconButton to guest code. The image URL is sent to the adapter as a string property.
 * The click handler stays on the guest side, and only whether a handler exists is sent, as a
 * Boolean. An event with tag 2 runs the stored handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.IconButton
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidget.ChildrenVisitor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolIconButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    IconButton<Unit> {
  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(12)

  /**
   * The handler is kept locally, and sendEvent invokes it when the matching event arrives.
   */
  private var onClick: (() -> Unit)? = null

  /**
   * This flag forces the first onClick call to send its Boolean, even when that value is false.
   */
  private var onClickFirstSet: Boolean = true

  private val stringSerializer: KSerializer<String> =
      guestAdapter.json.serializersModule.serializer()

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun imageUrl(imageUrl: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, imageUrl)
  }

  /**
   * A Boolean under property tag 2 is appended only on the first call or when the handler's
   * presence changes. Example: a null handler first sends false; a lambda next sends true; a
   * different lambda after that sends nothing and only replaces the stored one.
   */
  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    if (onClickSet != (this.onClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), onClickSet)
    }
    this.onClick = onClick
  }

  override fun sendEvent(event: Event): Unit = when (event.tag) {
    // Runs the latest stored handler; with no handler set, the event is consumed as Unit.
    EventTag(2) -> onClick?.invoke() ?: Unit

    else -> mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  override fun depthFirstWalk(visitor: ChildrenVisitor) {
  }
}
