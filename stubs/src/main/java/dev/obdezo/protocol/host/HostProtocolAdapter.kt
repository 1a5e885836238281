// Stand-in for the framework's host protocol adapter (the framework is not served by any registry).
package dev.obdezo.protocol.host

import dev.obdezo.Modifier
import dev.obdezo.protocol.Change
import dev.obdezo.protocol.ChildrenChange
import dev.obdezo.protocol.Create
import dev.obdezo.protocol.Event
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.ModifierChange
import dev.obdezo.protocol.PropertyChange
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Applies the guest's changes to real widgets made by [widgetSystem]; the root's children go into
 * [container]. Each user action on a widget reaches [eventSink] as an [Event] for the guest.
 * Changes naming an unknown id or tag are skipped (the tag went to the mismatch handler).
 */
class HostProtocolAdapter<W : Any>(
  private val protocol: GeneratedHostProtocol,
  container: Widget.Children<W>,
  private val widgetSystem: WidgetSystem<W>,
  private val eventSink: (Event) -> Unit,
) {
  private val root = ProtocolChildren(container)
  private val nodes = HashMap<Id, ProtocolNode<W>>()

  private val uiEventSink = UiEventSink { event ->
    event as GeneratedUiEvent
    val json = event.json ?: protocol.json
    val args = event.args.orEmpty().mapIndexed { index, arg ->
      json.encodeToJsonElement(event.argSerializers!![index], arg)
    }
    eventSink(Event(event.id, event.tag, args))
  }

  fun sendChanges(changes: List<Change>) {
    // Unscoped elements reach the widget system once the batch's other changes ran, when each
    // widget has its properties whatever order the guest set them in.
    val modified = LinkedHashSet<ProtocolNode<W>>()
    for (change in changes) {
      when (change) {
        is Create -> protocol.widget(change.tag)?.createNode(change.id, widgetSystem)?.let { nodes[change.id] = it }
        is PropertyChange -> {
          val node = nodes[change.id] ?: continue
          val deserializer = protocol.widget(change.widgetTag)?.propertyDeserializer(change.tag) ?: continue
          val value = protocol.json.decodeFromJsonElement(deserializer, change.value)
          node.apply(UiPropertyChange(change.tag, value), uiEventSink)
        }
        is ModifierChange -> {
          val node = nodes[change.id] ?: continue
          val modifier = change.elements.fold<_, Modifier>(Modifier) { chain, element ->
            chain then protocol.createModifier(element)
          }
          node.widget.modifier = modifier
          modified += node
          node.container?.onModifierUpdated(node)
        }
        is ChildrenChange -> {
          val children = if (change.id == Id.Root) root else nodes[change.id]?.children(change.tag) ?: continue
          when (change) {
            is ChildrenChange.Add -> children.insert(change.index, nodes[change.childId] ?: continue)
            is ChildrenChange.Move -> children.move(change.fromIndex, change.toIndex, change.count)
            is ChildrenChange.Remove -> for (removed in children.remove(change.index, change.count)) {
              removed.visitIds { nodes.remove(it) }
              removed.detach()
            }
          }
        }
      }
    }
    for (node in modified) {
      if (nodes[node.id] !== node) continue // removed later in the batch
      val widget = node.widget
      widget.modifier.forEachUnscoped { widgetSystem.apply(widget.value, it) }
    }
  }
}
