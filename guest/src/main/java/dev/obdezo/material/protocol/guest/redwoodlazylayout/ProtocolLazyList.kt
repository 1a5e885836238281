/*
 * Guest-side LazyList whose setters each serialize their value with a serializer cached at
 * construction. Each value is appended as a property change under widget tag 2000001 and property
 * tags 1 through 9. Two child slots share the widget id: placeholder under children tag 1 and
 * items under children tag 2. The only path back in is sendEvent, where event tag 2 decodes two
 * ints and calls the stored viewport callback. The callback itself is kept locally, and only a
 * one-time boolean property marks that it exists.
 */
package dev.obdezo.material.protocol.guest.redwoodlazylayout

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.lazylayout.widget.LazyList
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidget
import dev.obdezo.protocol.guest.ProtocolWidgetChildren
import dev.obdezo.ui.Margin
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
class ProtocolLazyList(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, LazyList<Unit> {
  override val id: Id = guestAdapter.nextId()
  override var removeIndex: Int = -1

  /**
   * Null until the first onViewportChanged call; that null check is what limits the property
   * change to one send.
   */
  private var onViewportChanged: ((itemsBefore: Int, itemsAfter: Int) -> Unit)? = null
  /**
   * Placeholder and items are kept apart by their children tags (1 and 2) while using the same
   * parent id.
   */
  override val placeholder: ProtocolWidgetChildren = ProtocolWidgetChildren(
    id = id,
    childrenTag = ChildrenTag(1),
    guestAdapter = guestAdapter,
  )

  override val items: ProtocolWidgetChildren = ProtocolWidgetChildren(
    id = id,
    childrenTag = ChildrenTag(2),
    guestAdapter = guestAdapter,
  )

  /**
   * Cached once per widget; intSerializer serves both the itemsBefore and itemsAfter properties
   * and the decoding of viewport event arguments.
   */
  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer()

  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()

  private val constraintSerializer: KSerializer<Constraint> = guestAdapter.json.serializersModule.serializer()

  private val marginSerializer: KSerializer<Margin> = guestAdapter.json.serializersModule.serializer()

  private val crossAxisAlignmentSerializer: KSerializer<CrossAxisAlignment> = guestAdapter.json.serializersModule.serializer()

  private val scrollItemIndexSerializer: KSerializer<ScrollItemIndex> = guestAdapter.json.serializersModule.serializer()

  override val tag: WidgetTag
    get() = WidgetTag(2000001)

  // Properties are write-only on the guest side.
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  /**
   * Property tags follow the setter order: isVertical 1, onViewportChanged 2, itemsBefore 3,
   * itemsAfter 4, width 5, height 6, margin 7, crossAxisAlignment 8, scrollItemIndex 9.
   */
  override fun isVertical(isVertical: Boolean) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(1),
      serializer = booleanSerializer,
      value = isVertical,
    )
  }

  override fun onViewportChanged(onViewportChanged: ((itemsBefore: Int, itemsAfter: Int) -> Unit)) {
    // Only the first registration appends tag 2 with true, using the overload without a
    // serializer. For example, registering A then B appends one change, and later events invoke B.
    if (this.onViewportChanged == null) {
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), true)
    }
    this.onViewportChanged = onViewportChanged
  }

  override fun itemsBefore(itemsBefore: Int) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(3),
      serializer = intSerializer,
      value = itemsBefore,
    )
  }

  override fun itemsAfter(itemsAfter: Int) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(4),
      serializer = intSerializer,
      value = itemsAfter,
    )
  }

  override fun width(width: Constraint) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(5),
      serializer = constraintSerializer,
      value = width,
    )
  }

  override fun height(height: Constraint) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(6),
      serializer = constraintSerializer,
      value = height,
    )
  }

  override fun margin(margin: Margin) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(7),
      serializer = marginSerializer,
      value = margin,
    )
  }

  override fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(8),
      serializer = crossAxisAlignmentSerializer,
      value = crossAxisAlignment,
    )
  }

  override fun scrollItemIndex(scrollItemIndex: ScrollItemIndex) {
    guestAdapter.appendPropertyChange(
      id = id,
      widgetTag = tag,
      propertyTag = PropertyTag(9),
      serializer = scrollItemIndexSerializer,
      value = scrollItemIndex,
    )
  }

  override fun sendEvent(event: Event) {
    when (event.tag) {
      // Event tag 2 carries the same number as the callback's property tag; args[0] becomes
      // itemsBefore and args[1] becomes itemsAfter. With no callback stored, the safe call skips
      // both decodes.
      EventTag(2) -> onViewportChanged?.invoke(
        guestAdapter.json.decodeFromJsonElement(
          intSerializer,
          event.args[0],
        ),
        guestAdapter.json.decodeFromJsonElement(
          intSerializer,
          event.args[1],
        ),
      )
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  /**
   * Placeholder children are walked before items, each with this widget passed as their parent.
   */
  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    placeholder.depthFirstWalk(this, visitor)
    items.depthFirstWalk(this, visitor)
  }
}
