/*
 * Mirrors a vertical divider on the guest side, using WidgetTag 45. It has no children. Setting
 * the thickness or the modifier only queues a change for this id on the GuestProtocolAdapter, and
 * events are passed to the mismatch handler as unknown.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.VerticalDivider
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolVerticalDivider(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, VerticalDivider<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(45)

  override var removeIndex: Int = -1

  /**
   * Write-only: the getter throws AssertionError, and the setter queues a modifier change for this
   * id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val intSerializer: KSerializer<Int>

  /**
   * Resolves the Int serializer once, so each thickness call reuses it.
   */
  init {
    intSerializer = guestAdapter.json.serializersModule.serializer<Int>()
  }

  override public fun thickness(thickness: Int) {
    // Thickness uses PropertyTag 1.
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), intSerializer, thickness)
  }

  /**
   * Divider handles no events, so each incoming event is passed on with both tags.
   */
  public override fun sendEvent(event: Event) {
    mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * Left empty because a divider holds no children, so the walk has nothing to visit.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
