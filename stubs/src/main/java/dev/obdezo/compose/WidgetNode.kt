// Stand-in for the framework's composition of widgets (the framework is not served by any registry).
package dev.obdezo.compose

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.DisallowComposableCalls
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Emits one widget: [factory] creates it from the composition's widget system (of type [S]), [update]
 * sets its properties (`set(value) { setter(it) }`), and [content] fills its children slots.
 */
@Composable
fun <S : WidgetSystem<*>, N : Widget<*>> WidgetNode(
  factory: (S) -> N,
  update: @DisallowComposableCalls Updater<N>.() -> Unit = {},
  content: @Composable WidgetNodeScope<N>.() -> Unit = {},
) {
  val applier = currentComposer.applier as WidgetApplier<*>
  @Suppress("UNCHECKED_CAST")
  ComposeNode<N, WidgetApplier<*>>(
    factory = { factory(applier.widgetSystem as S) },
    update = update,
    content = { WidgetNodeScope<N>().content() },
  )
}

/** Inside a [WidgetNode], selects the children slot of its widget [N] that child nodes go into. */
class WidgetNodeScope<N : Widget<*>> internal constructor() {
  @Composable
  fun Children(slot: (N) -> Widget.Children<*>, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ComposeNode<ChildrenNode, WidgetApplier<*>>(
      factory = { ChildrenNode { slot(it as N) } },
      update = {},
      content = content,
    )
  }
}

/** The node of one children slot, bound to its widget's [Widget.Children] when inserted under it. */
internal class ChildrenNode(private val select: (Widget<*>?) -> Widget.Children<*>) : ComposeNodeLifecycleCallback {
  lateinit var children: Widget.Children<Any?>

  @Suppress("UNCHECKED_CAST")
  fun attachTo(widget: Widget<*>?) {
    children = select(widget) as Widget.Children<Any?>
  }

  // A slot that leaves the composition takes its widgets with it.
  override fun onRelease() {
    children.remove(0, children.widgets.size)
  }

  override fun onReuse() {}

  override fun onDeactivate() {}
}

/**
 * Applies the composition to widgets: a widget node goes into the children slot above it (the root is
 * [container]); a slot node under a widget binds to that widget's slot.
 */
internal class WidgetApplier<W : Any>(
  val widgetSystem: WidgetSystem<W>,
  container: Widget.Children<W>,
) : AbstractApplier<Any>(ChildrenNode { container }.apply { attachTo(null) }) {
  @Suppress("UNCHECKED_CAST")
  override fun insertTopDown(index: Int, instance: Any) {
    when (val parent = current) {
      is ChildrenNode -> parent.children.insert(index, instance as Widget<Any?>)
      else -> (instance as ChildrenNode).attachTo(parent as Widget<*>)
    }
  }

  override fun insertBottomUp(index: Int, instance: Any) {}

  override fun remove(index: Int, count: Int) {
    (current as? ChildrenNode)?.children?.remove(index, count)
  }

  override fun move(from: Int, to: Int, count: Int) {
    (current as? ChildrenNode)?.children?.move(from, to, count)
  }

  override fun onClear() {
    (root as ChildrenNode).children.let { it.remove(0, it.widgets.size) }
  }
}
