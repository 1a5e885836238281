package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.LinearProgressIndicator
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
public class ProtocolLinearProgressIndicator internal constructor(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, LinearProgressIndicator<Unit> {
  public override val id: Id = guestAdapter.nextId()
  override var removeIndex: Int = -1
  override val tag: WidgetTag
    get() = WidgetTag(39)
  private val floatSerializer: KSerializer<Float> = guestAdapter.json.serializersModule.serializer()

  /**
   * Reading throws AssertionError; the modifier is forwarded to the adapter, not kept.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(modifier) {
      guestAdapter.appendModifierChange(id, modifier)
    }

  public override fun progress(progress: Float) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), floatSerializer, progress)
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // Unknown
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ChildrenVisitor) {
    // Leaf widget: returns at once without calling the visitor.
    return
  }
}
