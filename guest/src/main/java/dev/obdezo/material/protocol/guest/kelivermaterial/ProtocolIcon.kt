/*
 * Presents an Icon to guest code as a leaf widget that appends property changes to the
 * GuestProtocolAdapter under its own id and widget tag. The name and the content description are
 * sent as strings. The size and the tint are sent as integers. The icon has no children and
 * accepts no events.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.Icon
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
public class ProtocolIcon(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget,
    Icon<Unit> {
  public override val id: Id = guestAdapter.nextId()

  override var removeIndex: Int = -1

  override val tag: WidgetTag
    get() = WidgetTag(61)

  /**
   * Looked up once from the adapter's serializers module; the name and contentDescription setters
   * share this serializer.
   */
  private val stringSerializer: KSerializer<String> =
      guestAdapter.json.serializersModule.serializer()

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  /**
   * Reading this property throws AssertionError, so callers may only assign it.
   */
  public override var modifier: Modifier
    get() = throw AssertionError()
    set(`value`) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override fun name(name: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), stringSerializer, name)
  }

  public override fun sizeDp(sizeDp: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), intSerializer, sizeDp)
  }

  public override fun tintArgb(tintArgb: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer, tintArgb)
  }

  public override fun contentDescription(contentDescription: String) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), stringSerializer,
        contentDescription)
  }

  /**
   * No event tag is handled here, so every event is reported to the mismatch handler.
   */
  override fun sendEvent(event: Event): Unit = when (event.tag) {
    else -> mismatchHandler.onUnknownEvent(tag, event.tag)
  }

  /**
   * The body is empty because the icon holds no children container, so the visitor is never called
   * from here.
   */
  override fun depthFirstWalk(visitor: ChildrenVisitor) {
  }
}
