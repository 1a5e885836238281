/*
 * Guest-side Box widget that turns layout calls into protocol records instead of drawing anything.
 * Construction takes a fresh Id from guestAdapter. Each setter then passes that id, the widget
 * tag, a property tag and a prepared serializer to guestAdapter.appendPropertyChange. Children
 * live in a ProtocolWidgetChildren bound to the same id and adapter, and depthFirstWalk hands the
 * visit to it. Box handles no event tags.
 */
package dev.obdezo.material.protocol.guest.redwoodlayout

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.widget.Box
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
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
public class ProtocolBox(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ProtocolWidget, Box<Unit> {
  /**
   * Taken once per instance, so every record this widget appends, and its children container,
   * carry the same id.
   */
  public override val id: Id = guestAdapter.nextId()

  public override val tag: WidgetTag
    get() = WidgetTag(1000004)

  /**
   * Write-only: the setter appends a modifier change, while reading throws AssertionError, so
   * nothing can read a modifier back from this widget.
   */
  override var modifier: Modifier
    get() = throw AssertionError()
    set(value) {
      guestAdapter.appendModifierChange(id, value)
    }

  public override var removeIndex: Int = -1

  public override val children: ProtocolWidgetChildren = ProtocolWidgetChildren(id,
      ChildrenTag(1), guestAdapter)

  /**
   * Serializers are looked up once from the adapter's serializers module at construction and
   * reused on every setter call; both alignment setters share the CrossAxisAlignment one.
   */
  private val constraintSerializer: KSerializer<Constraint> = guestAdapter.json.serializersModule.serializer()

  private val marginSerializer: KSerializer<Margin> = guestAdapter.json.serializersModule.serializer()

  private val crossAxisAlignmentSerializer: KSerializer<CrossAxisAlignment> = guestAdapter.json.serializersModule.serializer()

  public override fun width(width: Constraint) {
    // Each PropertyTag number names one property.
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

  public override fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(4),
        crossAxisAlignmentSerializer, horizontalAlignment)
  }

  public override fun verticalAlignment(verticalAlignment: CrossAxisAlignment) {
    guestAdapter.appendPropertyChange(id, tag, PropertyTag(5),
        crossAxisAlignmentSerializer, verticalAlignment)
  }

  public override fun sendEvent(event: Event) {
    // Since no event tag is matched, every event that reaches a Box goes to mismatchHandler
    // together with this widget's tag.
    when (event.tag) {
      else -> mismatchHandler.onUnknownEvent(tag, event.tag)
    }
  }

  public override fun depthFirstWalk(visitor: ProtocolWidget.ChildrenVisitor) {
    children.depthFirstWalk(this, visitor)
  }
}
