// Stand-in for the framework's guest-side protocol widgets (the framework is not served by any registry).
package dev.obdezo.protocol.guest

import dev.obdezo.Modifier
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.ModifierTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem
import dev.obdezo.widget.moveRange
import kotlinx.serialization.SerializationStrategy

/** A guest widget: its setters become changes on the adapter, and host events come back to [sendEvent]. */
interface ProtocolWidget : Widget<Unit> {
  val id: Id
  val tag: WidgetTag
  var removeIndex: Int

  override val value: Unit get() = Unit

  fun sendEvent(event: Event)

  /** Offers each children slot of this widget, and of every widget below it, to [visitor]. */
  fun depthFirstWalk(visitor: ChildrenVisitor)

  fun interface ChildrenVisitor {
    fun visit(parent: ProtocolWidget, childrenTag: ChildrenTag, children: ProtocolWidgetChildren)
  }
}

/** The children slot [childrenTag] of widget [id]; each insert, move and remove is recorded on [guestAdapter]. */
class ProtocolWidgetChildren(
  private val id: Id,
  private val childrenTag: ChildrenTag,
  private val guestAdapter: GuestProtocolAdapter,
) : Widget.Children<Unit> {
  private val children = mutableListOf<ProtocolWidget>()

  override val widgets: List<ProtocolWidget> get() = children

  override fun insert(index: Int, widget: Widget<Unit>) {
    widget as ProtocolWidget
    children.add(index, widget)
    guestAdapter.appendAdd(id, childrenTag, index, widget)
  }

  override fun move(fromIndex: Int, toIndex: Int, count: Int) {
    children.moveRange(fromIndex, toIndex, count)
    guestAdapter.appendMove(id, childrenTag, fromIndex, toIndex, count)
  }

  override fun remove(index: Int, count: Int) {
    val removed = children.subList(index, index + count)
    guestAdapter.appendRemove(id, childrenTag, index, count, removed)
    removed.clear()
  }

  fun depthFirstWalk(widget: ProtocolWidget, childrenVisitor: ProtocolWidget.ChildrenVisitor) {
    childrenVisitor.visit(widget, childrenTag, this)
    for (child in children) child.depthFirstWalk(childrenVisitor)
  }
}

/** Told about host events the guest widgets do not know. */
interface ProtocolMismatchHandler {
  fun onUnknownEvent(tag: WidgetTag, eventTag: EventTag)
}

/** Builds a schema's protocol widget system and says how each of its modifier elements is encoded. */
interface ProtocolWidgetSystemFactory {
  fun create(guestAdapter: GuestProtocolAdapter, mismatchHandler: ProtocolMismatchHandler): WidgetSystem<Unit>

  /** The element's tag and the strategy for its properties; null for modifiers without properties. */
  fun <T : Modifier.Element> modifierTagAndSerializationStrategy(element: T): Pair<ModifierTag, SerializationStrategy<T>?>
}
