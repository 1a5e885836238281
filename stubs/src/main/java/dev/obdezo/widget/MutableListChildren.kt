// Stand-in for the framework's list-backed children slot (the framework is not served by any registry).
package dev.obdezo.widget

/** A children slot kept in a plain list, which it also is (so callers can map over it). */
class MutableListChildren<W> private constructor(
  private val list: MutableList<Widget<W>>,
) : Widget.Children<W>, List<Widget<W>> by list {
  constructor() : this(mutableListOf())

  override val widgets: List<Widget<W>> get() = list

  override fun insert(index: Int, widget: Widget<W>) {
    list.add(index, widget)
  }

  override fun move(fromIndex: Int, toIndex: Int, count: Int) {
    list.moveRange(fromIndex, toIndex, count)
  }

  override fun remove(index: Int, count: Int) {
    list.subList(index, index + count).clear()
  }
}
