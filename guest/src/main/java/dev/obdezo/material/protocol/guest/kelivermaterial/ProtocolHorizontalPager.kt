/*
 * Presents a HorizontalPager to guest code and turns each property setter into a change appended
 * to the shared GuestProtocolAdapter. Each change carries this widget's id, its widget tag and a
 * property tag from 1 to 5. Child widgets sit in a ProtocolWidgetChildren bound to the same id and
 * adapter. depthFirstWalk hands traversal to that container. Every incoming event goes to the
 * mismatch handler.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.HorizontalPager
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
public class ProtocolHorizontalPager(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    HorizontalPager<Unit> {
  /**
   * The id comes from the adapter at construction, so it exists before any setter records a change
   * against it.
   */
  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(51)

  /**
   * The container uses children tag 6 and the same adapter as the pager's own property changes.
   */
  override val children: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(6), guestAdapter)

  /**
   * Both serializers are resolved once per instance from the adapter's JSON module and then reused
   * for every property change.
   */
  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  private val booleanSerializer: KSerializer<Boolean> =
      guestAdapter.json.serializersModule.serializer()

  /**
   * Reading this property throws AssertionError; each assignment is appended to the adapter as a
   * modifier change.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun autoScrollMs(autoScrollMs: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), intSerializer, autoScrollMs)
  }

  public override fun showIndicator(showIndicator: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), booleanSerializer, showIndicator)
  }

  public override fun indicatorActiveArgb(indicatorActiveArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer, indicatorActiveArgb)
  }

  public override fun indicatorInactiveArgb(indicatorInactiveArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer, indicatorInactiveArgb)
  }

  public override fun contentPaddingDp(contentPaddingDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), intSerializer, contentPaddingDp)
  }

  /**
   * The when has no event branches, so any event tag reaches onUnknownEvent together with this
   * widget's tag.
   */
  override fun sendEvent(event: Event): Unit = when (event.tag) {
    else -> mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * Passes this pager and the visitor to the children container, which performs the walk.
   */
  override fun depthFirstWalk(visitor: ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
