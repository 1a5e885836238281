/*
 * Mirrors a tooltip on the guest side, using WidgetTag 53. Setting text or the modifier only
 * queues a change for this instance's id on the GuestProtocolAdapter. Child widgets are held in a
 * ProtocolWidgetChildren under ChildrenTag 2, and any event is passed to the mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Tooltip
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolTooltip(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Tooltip<Unit> {
  /**
   * Drawn once at construction and declared before children, which captures it.
   */
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(53)

  override var removeIndex: Int = -1

  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)

  /**
   * Write-only: reading it throws AssertionError, and setting it queues a modifier change for this
   * id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val stringSerializer: KSerializer<String>

  /**
   * Resolves the String serializer once, so every text call reuses it.
   */
  init {
    stringSerializer = guestAdapter.json.serializersModule.serializer<String>()
  }

  override public fun text(text: String) {
    // Text uses PropertyTag 1.
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, text)
  }

  /**
   * Tooltip handles no events, so every incoming event is passed on as unknown.
   */
  public override fun sendEvent(event: Event) {
    mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * Passes the walk to children, with this tooltip as the owner.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
