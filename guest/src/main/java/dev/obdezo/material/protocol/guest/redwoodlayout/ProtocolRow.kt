/*
 * Guest-side Row widget that records its layout properties and scroll-listener state through
 * guestAdapter, and routes scroll events back to a handler kept in this object. Property tags 1 to
 * 6 carry width, height, margin, overflow and the two alignments, each encoded with a serializer
 * resolved once when the widget is built. Horizontal alignment takes MainAxisAlignment and
 * vertical takes CrossAxisAlignment, matching a row's main axis. onScroll publishes only handler
 * presence as property 7, and sendEvent answers event tag 7.
 */
package dev.obdezo.material.protocol.guest.redwoodlayout

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.layout.widget.Row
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
import dev.obdezo.ui.Px
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

@RedwoodCodegenApi
public class ProtocolRow(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Row<Unit> {
  public override val id: Id = guestAdapter.nextId()

  public override val tag: WidgetTag
    get() = WidgetTag(1000001)

  /**
   * The getter throws AssertionError, so the modifier can be set, which appends a modifier change,
   * but never read.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  public override val children: ProtocolWidgetChildren = ProtocolWidgetChildren(id,
      ChildrenTag(1), guestAdapter)

  private val constraintSerializer: KSerializer<Constraint> = guestAdapter.json.serializersModule.serializer()

  private val marginSerializer: KSerializer<Margin> = guestAdapter.json.serializersModule.serializer()

  private val overflowSerializer: KSerializer<Overflow> = guestAdapter.json.serializersModule.serializer()

  private val mainAxisAlignmentSerializer: KSerializer<MainAxisAlignment> = guestAdapter.json.serializersModule.serializer()

  private val crossAxisAlignmentSerializer: KSerializer<CrossAxisAlignment> = guestAdapter.json.serializersModule.serializer()

  /**
   * Needed only by sendEvent to decode the scroll offset; no setter sends a Px.
   */
  private val pxSerializer: KSerializer<Px> = guestAdapter.json.serializersModule.serializer()

  public override fun width(width: Constraint) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(1), constraintSerializer,
        width)
  }

  public override fun height(height: Constraint) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(2), constraintSerializer,
        height)
  }

  public override fun margin(margin: Margin) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(3), marginSerializer,
        margin)
  }

  public override fun overflow(overflow: Overflow) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4), overflowSerializer,
        overflow)
  }

  public override fun horizontalAlignment(horizontalAlignment: MainAxisAlignment) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5),
        mainAxisAlignmentSerializer, horizontalAlignment)
  }

  public override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(6),
        crossAxisAlignmentSerializer, verticalAlignment)
  }

  /**
   * Stays on the guest side; only its null or non-null state is sent.
   */
  private var onScrollHandler: ((Px) -> Unit)? = null

  /**
   * Forces the first onScroll call to send property 7 even when it passes null, which would
   * otherwise match the initial null handler.
   */
  private var onScrollFirstSet: Boolean = true

  override fun onScroll(onScroll: ((Px) -> Unit)?) {
    val hasHandler: Boolean = onScroll != null
    // Sends only on the first call or when handler presence changes. Example: a first lambda sends
    // true, a second lambda sends nothing, then null sends false, and null again sends nothing.
    // The comparison must see the previous handler, so the assignment stays below it.
    if(hasHandler != (onScrollHandler != null) || onScrollFirstSet) {
      onScrollFirstSet = false
      guestAdapter.appendPropertyChange(id, tag, PropertyTag(7), hasHandler)
    }
    onScrollHandler = onScroll
  }

  public override fun sendEvent(event: Event) {
    when (event.tag) {
      // The first event argument is decoded as Px through the adapter's json. If no handler is
      // set, the event is ignored and is not reported as unknown.
      EventTag(7) -> onScrollHandler?.let { handler -> handler(guestAdapter.json.decodeFromJsonElement(pxSerializer,event.args[0])) }
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
