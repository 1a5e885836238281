// Stand-in for the framework's Compose children slot (the framework is not served by any registry).
package dev.obdezo.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import dev.obdezo.widget.Widget
import dev.obdezo.widget.moveRange

private var visualModifierApplier: (Modifier, dev.obdezo.Modifier) -> Modifier = { modifier, _ -> modifier }

/** Sets how a widget's [dev.obdezo.Modifier] becomes a Compose [Modifier] when its slot renders it. */
fun setObdezoVisualModifierApplier(applier: (Modifier, dev.obdezo.Modifier) -> Modifier) {
  visualModifierApplier = applier
}

/** The Compose modifier for [widget]'s own modifier chain, through the registered applier. */
private fun composeModifierOf(widget: Widget<*>): Modifier = visualModifierApplier(Modifier, widget.modifier)

/** A children slot of composable widgets; every change recomposes whoever renders it. */
class ComposeWidgetChildren : Widget.Children<@Composable (Modifier) -> Unit> {
  private val children = mutableStateListOf<Widget<@Composable (Modifier) -> Unit>>()

  // Bumped when a child's modifier changes, so rendering reads it again.
  private val modifierVersions = mutableStateMapOf<Widget<*>, Int>()

  override val widgets: List<Widget<@Composable (Modifier) -> Unit>> get() = children

  override fun insert(index: Int, widget: Widget<@Composable (Modifier) -> Unit>) {
    children.add(index, widget)
  }

  override fun move(fromIndex: Int, toIndex: Int, count: Int) {
    children.moveRange(fromIndex, toIndex, count)
  }

  override fun remove(index: Int, count: Int) {
    children.subList(index, index + count).forEach { modifierVersions.remove(it) }
    children.removeRange(index, index + count)
  }

  override fun onModifierUpdated(index: Int, widget: Widget<@Composable (Modifier) -> Unit>) {
    modifierVersions[widget] = (modifierVersions[widget] ?: 0) + 1
  }

  /** Renders each child in order with the Compose modifier made from its own modifier. */
  @Composable
  fun Render(layout: (Widget<*>) -> Modifier = { Modifier }) {
    for (child in children) {
      key(child) {
        Render(child, layout)
      }
    }
  }

  /** Renders [child] placed by [layout] (its container's reading of the child's modifier), then its own. */
  @Composable
  fun Render(child: Widget<@Composable (Modifier) -> Unit>, layout: (Widget<*>) -> Modifier = { Modifier }) {
    modifierVersions[child]
    child.value(layout(child).then(composeModifierOf(child)))
  }
}
