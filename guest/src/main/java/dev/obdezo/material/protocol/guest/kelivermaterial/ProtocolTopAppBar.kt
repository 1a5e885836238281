/*
 * Mirrors a top app bar on the guest side, using WidgetTag 30. It has no children. Setting the
 * title or the modifier queues a change for this id on the GuestProtocolAdapter, and any event is
 * passed to the mismatch handler as unknown.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TopAppBar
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
public class ProtocolTopAppBar(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, TopAppBar<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(30)

  override var removeIndex: Int = -1

  /**
   * Write-only: reading it throws AssertionError, and each assignment queues a modifier change for
   * this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  private val stringSerializer: KSerializer<String>

  /**
   * Looks up the String serializer once at construction, so title calls don't resolve it again.
   */
  init {
    stringSerializer = guestAdapter.json.serializersModule.serializer<String>()
  }

  override public fun title(title: String) {
    // Title uses PropertyTag 1.
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, title)
  }

  /**
   * No event is handled here, so every event goes to the mismatch handler.
   */
  public override fun sendEvent(event: Event) {
    mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * Empty because this widget holds no children, so there is nothing to visit.
   */
  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
