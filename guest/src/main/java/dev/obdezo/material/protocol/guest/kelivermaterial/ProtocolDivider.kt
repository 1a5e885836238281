/*
 * Sends a divider's thickness to the host as property 1 under widget tag 10, and its modifier
 * keyed by the id that the adapter hands out when the instance is built. It has no handlers and no
 * children, so sendEvent and depthFirstWalk have nothing to route to.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Divider
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolDivider(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Divider<Unit> {
  public override val id = guestAdapter.nextId()

  public override val tag: WidgetTag = WidgetTag(10)

  // Only changes are sent to the host; the value itself is not kept here.
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  /**
   * Looked up once from the adapter's JSON serializers module at construction, then reused for
   * every thickness change.
   */
  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  public override fun thickness(thickness: Int) {
    // Every call appends a change, even when the thickness is unchanged, because nothing compares
    // it with an earlier value.
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), intSerializer, thickness)
  }

  public override fun sendEvent(event: Event) {
    // No event tags are defined for a divider, so any event goes to the mismatch handler along
    // with its tag.
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
