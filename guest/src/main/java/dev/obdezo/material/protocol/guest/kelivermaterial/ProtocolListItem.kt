package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.ListItem
import dev.obdezo.protocol.Event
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
public class ProtocolListItem internal constructor(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, ListItem<Unit> {
  public override val id: Id = guestAdapter.nextId()
  override var removeIndex: Int = -1
  override val tag: WidgetTag
    get() = WidgetTag(62)
  private val stringSerializer: KSerializer<String> = guestAdapter.json.serializersModule.serializer()

  public override var modifier: Modifier
    get() = throw AssertionError()
    set(modifier) {
      guestAdapter.appendModifierChange(id, modifier)
    }

  public override fun headline(headline: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, headline)
  }

  public override fun supporting(supporting: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), stringSerializer, supporting)
  }

  public override fun overline(overline: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), stringSerializer, overline)
  }

  public override fun leadingIcon(leadingIcon: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), stringSerializer, leadingIcon)
  }

  public override fun trailingIcon(trailingIcon: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), stringSerializer, trailingIcon)
  }

  /**
   * Holds the newest handler; it is replaced on every onClick call, even when nothing is sent.
   */
  private var currentOnClick: (() -> Unit)? = null

  /**
   * Makes the first onClick call send its flag, even when that value is null.
   */
  private var onClickFirstSet = true

  public override fun onClick(onClick: (() -> Unit)?) {
    val hasOnClick = onClick != null
    // Sends only on the first call or when the handler's presence flips. For example, calls with
    // null, null, lambda A and then lambda B queue false, nothing, true and nothing, yet B is the
    // lambda invoked.
    if (hasOnClick != (currentOnClick != null) || onClickFirstSet) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), hasOnClick)
    }
    currentOnClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // If no handler is stored when the event arrives, it is dropped without error.
      6 -> currentOnClick?.invoke()
      // Unknown
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ChildrenVisitor) {
    return
  }
}
