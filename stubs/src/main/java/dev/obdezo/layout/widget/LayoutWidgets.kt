// Stand-in for the framework's layout widgets (the framework is not served by any registry).
package dev.obdezo.layout.widget

import dev.obdezo.Modifier
import dev.obdezo.layout.api.Constraint
import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.api.MainAxisAlignment
import dev.obdezo.layout.api.Overflow
import dev.obdezo.ui.Dp
import dev.obdezo.ui.Margin
import dev.obdezo.ui.Px
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetFactoryOwner

interface Box<W> : Widget<W> {
  val children: Widget.Children<W>
  fun width(width: Constraint)
  fun height(height: Constraint)
  fun margin(margin: Margin)
  fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment)
  fun verticalAlignment(verticalAlignment: CrossAxisAlignment)
}

interface Column<W> : Widget<W> {
  val children: Widget.Children<W>
  fun width(width: Constraint)
  fun height(height: Constraint)
  fun margin(margin: Margin)
  fun overflow(overflow: Overflow)
  fun horizontalAlignment(horizontalAlignment: CrossAxisAlignment)
  fun verticalAlignment(verticalAlignment: MainAxisAlignment)
  fun onScroll(onScroll: ((Px) -> Unit)?)
}

interface Row<W> : Widget<W> {
  val children: Widget.Children<W>
  fun width(width: Constraint)
  fun height(height: Constraint)
  fun margin(margin: Margin)
  fun overflow(overflow: Overflow)
  fun horizontalAlignment(horizontalAlignment: MainAxisAlignment)
  fun verticalAlignment(verticalAlignment: CrossAxisAlignment)
  fun onScroll(onScroll: ((Px) -> Unit)?)
}

interface Spacer<W> : Widget<W> {
  fun width(width: Dp)
  fun height(height: Dp)
}

interface RedwoodLayoutWidgetFactory<W : Any> {
  fun Box(): Box<W>
  fun Column(): Column<W>
  fun Row(): Row<W>
  fun Spacer(): Spacer<W>
}

interface RedwoodLayoutWidgetFactoryOwner<W : Any> : WidgetFactoryOwner<W> {
  val redwoodLayout: RedwoodLayoutWidgetFactory<W>

  companion object {
    /** Layout modifiers are scoped (read by the containers), so no unscoped element is theirs. */
    fun <W : Any> apply(factory: RedwoodLayoutWidgetFactory<W>, value: W, element: Modifier.UnscopedElement) {
    }
  }
}
