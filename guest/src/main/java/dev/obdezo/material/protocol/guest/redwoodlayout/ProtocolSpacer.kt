/*
 * Guest-side Spacer whose width and height setters each become a property change on the guest
 * adapter, tagged with this widget's id, widget tag 1000003 and a property tag. The id comes from
 * guestAdapter.nextId() once, at construction. The modifier can only be written, and the widget
 * has no children and accepts no events.
 */
package dev.obdezo.material.protocol.guest.redwoodlayout

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.widget.Spacer
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.ui.Dp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class ProtocolSpacer(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Spacer<Unit> {
  override val id: Id = guestAdapter.nextId()
  override var removeIndex: Int = -1

  /**
   * Resolved once from the adapter's serializers module, then reused by both width and height.
   */
  private val dpSerializer: KSerializer<Dp> = guestAdapter.json.serializersModule.serializer()

  override val tag: WidgetTag
    get() = WidgetTag(1000003)

  // Properties are write-only on the guest side.
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Width goes out under property tag 1 and height under tag 2, so renumbering either changes
   * which property the value is recorded as.
   */
  override fun width(width: Dp) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(1),
      serializer = dpSerializer,
      value = width,
    )
  }

  override fun height(height: Dp) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(2),
      serializer = dpSerializer,
      value = height,
    )
  }

  /**
   * The only branch is else, so every incoming event tag is passed to the mismatch handler along
   * with this widget's tag.
   */
  override fun sendEvent(event: Event) {
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * Left empty because a Spacer has no child slots to visit.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
  }
}
