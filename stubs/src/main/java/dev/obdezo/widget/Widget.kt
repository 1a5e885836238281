// Stand-in for the framework's widget interfaces (the framework is not served by any registry).
package dev.obdezo.widget

import dev.obdezo.Modifier

/** A platform widget whose native view is [value]. */
interface Widget<W> {
  val value: W
  var modifier: Modifier

  /** An ordered slot of child widgets. */
  interface Children<W> {
    val widgets: List<Widget<W>>
    fun insert(index: Int, widget: Widget<W>)
    fun move(fromIndex: Int, toIndex: Int, count: Int)
    fun remove(index: Int, count: Int)

    /** Called after [widget], at [index] in this slot, got a new modifier. */
    fun onModifierUpdated(index: Int, widget: Widget<W>) {}
  }
}

/** Creates the widgets of every schema a program uses and applies their unscoped modifiers. */
interface WidgetSystem<W : Any> {
  fun apply(value: W, element: Modifier.UnscopedElement)
}

/** Marks a holder of one schema's widget factory. */
interface WidgetFactoryOwner<W : Any>

/**
 * Moves [count] items from [fromIndex] so that they stand before the item that was at [toIndex]
 * (indices taken before the move), the way every children slot moves.
 */
internal fun <T> MutableList<T>.moveRange(fromIndex: Int, toIndex: Int, count: Int) {
  val moved = subList(fromIndex, fromIndex + count).toList()
  subList(fromIndex, fromIndex + count).clear()
  addAll(if (toIndex > fromIndex) toIndex - count else toIndex, moved)
}
