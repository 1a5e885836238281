/*
 * Wraps a visibility flag and one list of children as a comparable test value. It renders that
 * value for debugging and rebuilds it as an AnimatedVisibility widget whose children are converted
 * recursively with the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AnimatedVisibility
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class AnimatedVisibilityValue(
  override val modifier: Modifier = Modifier,
  val visible: Boolean = true,
  val children: List<WidgetValue> = listOf(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?) =
    other is AnimatedVisibilityValue && other.modifier == modifier && other.visible == visible && other.children == children

  override fun hashCode() =
    listOf(modifier, visible, children).hashCode()

  override fun toString() =
    "AnimatedVisibilityValue(modifier=$modifier, visible=$visible, children=$children)"

  /**
   * For visible = true and no children this gives "AnimatedVisibility(", then "  visible = true",
   * then ") { }" on the last line.
   */
  override fun toDebugString() = buildString {
    append("AnimatedVisibility")
    append(
      """
      |(
      |  visible = $visible
      |""".trimMargin(),
    )
    append(")")
    append(" {")
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  override fun <W : Any> toWidget(
    widgetSystem: WidgetSystem<W>,
  ): Widget<W> {
    // This is an unchecked cast: a system that is not the material factory owner fails here with
    // ClassCastException before any widget is made.
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    val widget = widgetFactoryOwner.obdezoMaterial.AnimatedVisibility()
    widget.visible(visible)
    widget.modifier = modifier
    children.forEachIndexed { index, child ->
      widget.children.insert(index, child.toWidget(widgetSystem))
    }
    return widget
  }
}
