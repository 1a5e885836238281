/*
 * Mirrors a tab row on the guest side by turning each property, modifier and child update into a
 * change appended to the guest adapter, keyed by this widget's id and tag. The selected index
 * travels as an Int under property tag 1, and the tab children live in a child list under children
 * tag 2. No event tag is handled, so every incoming event is reported to the mismatch handler.
 * Depth-first walks descend into the tab children.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.material.widget.TabRow
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer

/**
 * A [ProtocolWidget] representing a [TabRow].
 */
@RedwoodCodegenApi
public class ProtocolTabRow(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler
) : ProtocolWidget, TabRow<Unit> {
  /**
   * Taken from the adapter once, at construction; it must be declared before tabs, whose
   * initializer reads it.
   */
  override val id: Id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(33)

  override var removeIndex: Int = -1

  override val tabs: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)

  @OptIn(ExperimentalSerializationApi::class)
  private val selectedIndexSerializer =
   guestAdapter.json.serializersModule.serializer<Int>()

  override fun selectedIndex(selectedIndex: Int) {
      guestAdapter.appendPropertyChange(
          id = id,
          widgetTag = tag,
          propertyTag = PropertyTag(1),
          serializer = selectedIndexSerializer,
          value = selectedIndex,
      )
  }

  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    tabs.depthFirstWalk(this, visitor)
  }
}
