// Stand-in for the framework's guest protocol adapter (the framework is not served by any registry).
package dev.obdezo.protocol.guest

import dev.obdezo.Modifier
import dev.obdezo.protocol.Change
import dev.obdezo.protocol.ChildrenChange
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Create
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.ModifierChange
import dev.obdezo.protocol.ModifierElement
import dev.obdezo.protocol.PropertyChange
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

/**
 * Hands out widget ids, records every change the guest widgets make, in order, for the caller to
 * [takeChanges], and routes host events to the widget they name.
 */
class GuestProtocolAdapter(
  val json: Json,
  private val widgetSystemFactory: ProtocolWidgetSystemFactory,
  mismatchHandler: ProtocolMismatchHandler,
) {
  private var lastId = Id.Root.value
  private val changes = mutableListOf<Change>()
  private val widgets = mutableMapOf<Id, ProtocolWidget>()

  /** The children of the root (id 0): the container the guest's top-level widgets go into. */
  val root: Widget.Children<Unit> = ProtocolWidgetChildren(Id.Root, ChildrenTag.Root, this)

  val widgetSystem: WidgetSystem<Unit> = widgetSystemFactory.create(this, mismatchHandler)

  fun nextId(): Id = Id(++lastId)

  /** Returns the changes recorded since the last call, in order. */
  fun takeChanges(): List<Change> = changes.toList().also { changes.clear() }

  fun sendEvent(event: Event) {
    widgets[event.id]?.sendEvent(event)
  }

  fun appendCreate(id: Id, tag: WidgetTag) {
    changes += Create(id, tag)
  }

  fun <T> appendPropertyChange(
    id: Id,
    widgetTag: WidgetTag,
    propertyTag: PropertyTag,
    serializer: SerializationStrategy<T>,
    value: T,
  ) {
    changes += PropertyChange(id, widgetTag, propertyTag, json.encodeToJsonElement(serializer, value))
  }

  /** Records whether a callback is set. */
  fun appendPropertyChange(id: Id, widgetTag: WidgetTag, propertyTag: PropertyTag, value: Boolean) {
    changes += PropertyChange(id, widgetTag, propertyTag, JsonPrimitive(value))
  }

  fun appendPropertyChange(id: Id, widgetTag: WidgetTag, propertyTag: PropertyTag, value: UInt) {
    changes += PropertyChange(id, widgetTag, propertyTag, json.encodeToJsonElement(UInt.serializer(), value))
  }

  fun appendModifierChange(id: Id, modifier: Modifier) {
    changes += ModifierChange(
      id,
      modifier.elements.map { element ->
        val (tag, strategy) = widgetSystemFactory.modifierTagAndSerializationStrategy(element)
        if (strategy == null) ModifierElement(tag) else ModifierElement(tag, json.encodeToJsonElement(strategy, element))
      },
    )
  }

  internal fun appendAdd(id: Id, tag: ChildrenTag, index: Int, child: ProtocolWidget) {
    widgets[child.id] = child
    changes += ChildrenChange.Add(id, tag, child.id, index)
  }

  internal fun appendMove(id: Id, tag: ChildrenTag, fromIndex: Int, toIndex: Int, count: Int) {
    changes += ChildrenChange.Move(id, tag, fromIndex, toIndex, count)
  }

  /** Records the removal; [removed] and every widget below them leave the id map. */
  internal fun appendRemove(id: Id, tag: ChildrenTag, index: Int, count: Int, removed: List<ProtocolWidget>) {
    val removedIds = mutableListOf<Id>()
    val visitor = ProtocolWidget.ChildrenVisitor { _, _, children -> children.widgets.mapTo(removedIds) { it.id } }
    for (widget in removed) {
      removedIds += widget.id
      widget.depthFirstWalk(visitor)
    }
    removedIds.forEach(widgets::remove)
    changes += ChildrenChange.Remove(id, tag, index, count, removedIds)
  }
}
