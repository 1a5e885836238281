// Stand-in for the framework's widget snapshot values (the framework is not served by any registry).
package dev.obdezo.testing

import dev.obdezo.Modifier
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/** An immutable snapshot of one widget: its properties, modifier and children. */
interface WidgetValue {
  val modifier: Modifier

  /** The widget's children slots, in slot order. */
  val childrenLists: List<List<WidgetValue>>

  fun toDebugString(): String

  /** Builds a live widget with this value's properties and children through [widgetSystem]. */
  fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W>
}

/** Each value's debug string, one after another on separate lines. */
fun List<WidgetValue>.toDebugString(): String = joinToString("\n") { it.toDebugString() }
