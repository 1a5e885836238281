// Stand-in for the framework's host nodes and events (the framework is not served by any registry).
package dev.obdezo.protocol.host

import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.EventTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.widget.Widget
import dev.obdezo.widget.moveRange
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** The host's record of one guest widget [id]: its real widget and its children slots. */
abstract class ProtocolNode<W>(val id: Id) {
  /** The slot this node is a child of, if any. */
  internal var container: ProtocolChildren<W>? = null

  abstract val widgetTag: WidgetTag
  abstract val widgetName: String
  abstract val widget: Widget<W>

  abstract fun apply(change: UiPropertyChange, eventSink: UiEventSink)

  /** The children slot [tag], or null after reporting it unknown. */
  abstract fun children(tag: ChildrenTag): ProtocolChildren<W>?

  /** Visits this node's id; nodes with children visit theirs too. */
  open fun visitIds(visitor: IdVisitor) {
    visitor.visit(id)
  }

  /** Lets go of the widget and detaches the children. */
  abstract fun detach()
}

/** The nodes of one children slot, kept in the same order as the widgets of [children]. */
class ProtocolChildren<W>(val children: Widget.Children<W>) {
  private val nodes = mutableListOf<ProtocolNode<W>>()

  fun insert(index: Int, node: ProtocolNode<W>) {
    nodes.add(index, node)
    node.container = this
    children.insert(index, node.widget)
  }

  fun move(fromIndex: Int, toIndex: Int, count: Int) {
    nodes.moveRange(fromIndex, toIndex, count)
    children.move(fromIndex, toIndex, count)
  }

  /** Takes [count] nodes out from [index] and returns them, still attached. */
  fun remove(index: Int, count: Int): List<ProtocolNode<W>> {
    val removed = nodes.subList(index, index + count).toList()
    nodes.subList(index, index + count).clear()
    children.remove(index, count)
    removed.forEach { it.container = null }
    return removed
  }

  internal fun onModifierUpdated(node: ProtocolNode<W>) {
    children.onModifierUpdated(nodes.indexOf(node), node.widget)
  }

  fun visitIds(visitor: IdVisitor) {
    nodes.forEach { it.visitIds(visitor) }
  }

  fun detach() {
    nodes.forEach { it.detach() }
  }
}

fun interface IdVisitor {
  fun visit(id: Id)
}

/** A property value of a widget, already decoded. */
class UiPropertyChange(val tag: PropertyTag, val value: Any?)

sealed interface UiEvent

/** A user action on widget [id]; [args] are encoded with [argSerializers] when it goes to the guest. */
class GeneratedUiEvent(
  val id: Id,
  val tag: EventTag,
  val json: Json? = null,
  val args: Array<Any?>? = null,
  val argSerializers: Array<SerializationStrategy<Any?>>? = null,
) : UiEvent

fun interface UiEventSink {
  fun sendEvent(event: UiEvent)
}
