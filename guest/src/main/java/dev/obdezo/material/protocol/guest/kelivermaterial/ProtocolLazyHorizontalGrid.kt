package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.LazyHorizontalGrid
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidget.ChildrenVisitor
import dev.obdezo.protocol.guest.ProtocolWidgetChildren
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolLazyHorizontalGrid internal constructor(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, LazyHorizontalGrid<Unit> {
  public override val id: Id = guestAdapter.nextId()
  override var removeIndex: Int = -1
  override val tag: WidgetTag
    get() = WidgetTag(50)
  public override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)
  /**
   * Looked up once from the adapter's JSON serializers module and reused for every rows update.
   */
  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  /**
   * Write-only: reading throws AssertionError because the modifier is passed to the adapter and
   * never kept.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(modifier) {
      guestAdapter.appendModifierChange(id, modifier)
    }

  public override fun rows(rows: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), intSerializer, rows)
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // Unknown
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }

}
