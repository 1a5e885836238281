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
  }
}

/** Creates the widgets of every schema a program uses and applies their unscoped modifiers. */
interface WidgetSystem<W : Any> {
  fun apply(value: W, element: Modifier.UnscopedElement)
}

/** Marks a holder of one schema's widget factory. */
interface WidgetFactoryOwner<W : Any>
