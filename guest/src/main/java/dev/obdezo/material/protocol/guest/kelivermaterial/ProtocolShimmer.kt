/*
 * Guest-side proxy for a shimmer placeholder with three integer sizes: width, height and corner
 * radius. Each size is sent to the adapter as a serialized property change under its own property
 * tag. The widget has no children and handles no events, so every event goes to the mismatch
 * handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Shimmer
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
public class ProtocolShimmer(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    Shimmer<Unit> {
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(55)

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      // Each assignment is recorded immediately and nothing is kept locally; the getter throws
      // instead of returning a value.
      guestAdapter.appendModifierChange(id, value)
    }

  override var removeIndex: Int = -1

  /**
   * Values are passed through unchecked, so negative or zero sizes reach the adapter as given.
   */
  public override fun widthDp(widthDp: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(1), intSerializer, widthDp)

  public override fun heightDp(heightDp: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(2), intSerializer, heightDp)

  public override fun cornerRadiusDp(cornerRadiusDp: Int) =
      guestAdapter.appendPropertyChange(
        id, tag, PropertyTag(3), intSerializer, cornerRadiusDp)

  public override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {}

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()
}
