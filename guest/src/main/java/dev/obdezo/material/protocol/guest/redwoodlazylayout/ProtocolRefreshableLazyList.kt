/*
 * Acts as the guest-side proxy for a refreshable lazy list. Each setter encodes its value and
 * appends a property change to the guest adapter, keyed by this widget's id, widget tag 2000002
 * and a numbered property tag. The two callback setters send only whether a handler exists and
 * keep the lambda locally. The host's events come back through sendEvent, which picks the stored
 * callback by event tag and decodes its arguments. The placeholder and items children share the
 * widget id and are told apart by children tags 1 and 2.
 */
package dev.obdezo.material.protocol.guest.redwoodlazylayout

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.lazylayout.api.ScrollItemIndex
import dev.obdezo.lazylayout.widget.RefreshableLazyList
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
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
class ProtocolRefreshableLazyList(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, RefreshableLazyList<Unit> {
  /**
   * Taken from the adapter once, at construction; the children below are built with it, so it is
   * declared before them.
   */
  override val id = guestAdapter.nextId()

  override val tag: WidgetTag
    get() = WidgetTag(2000002)

  override var removeIndex: Int = -1

  /**
   * The callbacks stay on the guest and are never serialized; sendEvent is the only place they are
   * invoked.
   */
  private var onViewportChanged: ((Int, Int) -> Unit)? = null
  private var onRefresh: (() -> Unit)? = null

  // Ensures the first onRefresh call is always sent, even when it is null.
  private var onRefreshFirstSet: Boolean = true

  override val placeholder: ProtocolWidgetChildren =
      ProtocolWidgetChildren(id, ChildrenTag(1), guestAdapter)
  /**
   * The numbers 1 and 2 must match the tags the host uses for these child slots.
   */
  override val items: ProtocolWidgetChildren = ProtocolWidgetChildren(id, ChildrenTag(2), guestAdapter)

  /**
   * Resolved once per widget. booleanSerializer serves both Boolean properties, and intSerializer serves
   * every Int value, including event arguments.
   */
  private val booleanSerializer: KSerializer<Boolean> = guestAdapter.json.serializersModule.serializer()
  private val intSerializer: KSerializer<Int> = guestAdapter.json.serializersModule.serializer()
  private val constraintSerializer: KSerializer<Constraint> = guestAdapter.json.serializersModule.serializer()
  private val marginSerializer: KSerializer<Margin> = guestAdapter.json.serializersModule.serializer()
  private val crossAxisAlignmentSerializer: KSerializer<CrossAxisAlignment> =
      guestAdapter.json.serializersModule.serializer()
  private val scrollItemIndexSerializer: KSerializer<ScrollItemIndex> =
      guestAdapter.json.serializersModule.serializer()

  /**
   * Write-only: reading throws, and each assignment appends a modifier change for this id.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  override fun isVertical(isVertical: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), booleanSerializer, isVertical)
  }

  /**
   * Only the first handler announces itself by sending true under tag 2; later replacements just
   * swap the stored lambda. The parameter is non-null, so false is never sent here.
   */
  override fun onViewportChanged(onViewportChanged: (Int, Int) -> Unit) {
    if (this.onViewportChanged == null) {
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), true)
    }
    this.onViewportChanged = onViewportChanged
  }

  override fun itemsBefore(itemsBefore: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), intSerializer, itemsBefore)
  }

  override fun itemsAfter(itemsAfter: Int) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), intSerializer, itemsAfter)
  }

  override fun refreshing(refreshing: Boolean) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5), booleanSerializer, refreshing)
  }

  override fun onRefresh(onRefresh: (() -> Unit)?) {
    val onRefreshSet = onRefresh != null
    // Sends tag 6 when handler presence flips, or on the first call. For example: null first sends
    // false, null again sends nothing, a lambda then sends true, and a second lambda sends
    // nothing.
    if (onRefreshSet != (this.onRefresh != null) || onRefreshFirstSet) {
      onRefreshFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(6), onRefreshSet)
    }
    this.onRefresh = onRefresh
  }

  override fun width(width: Constraint) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), constraintSerializer, width)
  }

  override fun height(height: Constraint) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(8), constraintSerializer, height)
  }

  override fun margin(margin: Margin) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(9), marginSerializer, margin)
  }

  override fun crossAxisAlignment(crossAxisAlignment: CrossAxisAlignment) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(10), crossAxisAlignmentSerializer,
        crossAxisAlignment)
  }

  override fun scrollItemIndex(scrollItemIndex: ScrollItemIndex) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(11), scrollItemIndexSerializer,
        scrollItemIndex)
  }

  override fun pullRefreshContentColor(pullRefreshContentColor: UInt) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(12), pullRefreshContentColor)
  }

  override fun sendEvent(event: Event) {
    when (event.tag.value) {
      // Event tags reuse the property tags under which the handlers were announced. With no
      // handler stored, the safe call skips decoding the two Int arguments.
      2 -> {
        onViewportChanged?.invoke(guestAdapter.json.decodeFromJsonElement(intSerializer, event.args[0]),
            guestAdapter.json.decodeFromJsonElement(intSerializer, event.args[1]))
      }
      6 -> {
        onRefresh?.invoke()
      }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    // Placeholder children are visited before items.
    placeholder.depthFirstWalk(this, visitor)
    items.depthFirstWalk(this, visitor)
  }
}
