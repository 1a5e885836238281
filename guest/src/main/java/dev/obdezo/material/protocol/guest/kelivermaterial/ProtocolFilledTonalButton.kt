/*
 * Forwards a filled tonal button's text as property 1 and its enabled state as property 2, each
 * encoded with a serializer created once per instance. The click handler never crosses the
 * protocol: only whether one is set is sent as property 3, and the host's event 3 calls back into
 * the stored lambda. Any event with another tag is passed to the mismatch handler together with
 * this widget's tag.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.FilledTonalButton
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Guest-side proxy for widget tag 19. Each setter queues a change on the adapter, and the tag
 * passed there is this one.
 */
@RedwoodCodegenApi
public class ProtocolFilledTonalButton(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, FilledTonalButton<Unit> {
  private val stringSerializer: KSerializer<String> = serializer()

  private val booleanSerializer: KSerializer<Boolean> = serializer()

  /**
   * Allocated by the adapter during construction, before any setter can run, so all queued changes
   * name the same widget.
   */
  public override val id: Id = guestAdapter.nextId()

  public override var removeIndex: Int = -1

  public override val tag: WidgetTag
    get() = WidgetTag(19)

  // Write-only: the modifier is forwarded to the host and never read back.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun text(text: String) {
    guestAdapter.appendPropertyChange(
      id,
      tag,
      PropertyTag(1),
      serializer = stringSerializer,
      value = text,
    )
  }

  public override fun enabled(enabled: Boolean) {
    guestAdapter.appendPropertyChange(
      id,
      tag,
      PropertyTag(2),
      serializer = booleanSerializer,
      value = enabled,
    )
  }

  private var onClick: (() -> Unit)? = null

  private var onClickFirstSet: Boolean = true

  public override fun onClick(onClick: (() -> Unit)?) {
    val onClickSet = onClick != null
    // The first call queues a value even for a null handler. After that, only a switch between
    // null and non-null queues one, so lambda A followed by lambda B sends true once.
    if (onClickSet != (this.onClick != null) || onClickFirstSet ) {
      onClickFirstSet = false
      guestAdapter.appendPropertyChange(
        id,
        tag,
        PropertyTag(3),
        value = onClickSet,
      )
    }
    // Stored after the comparison because the check above needs the previous handler.
    this.onClick = onClick
  }

  override fun sendEvent(event: Event) {
    when (event.tag) {
      EventTag(3) -> onClick?.invoke()
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}
}
