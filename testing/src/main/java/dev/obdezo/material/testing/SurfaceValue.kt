/*
 * Describes a Surface container as a value holding one ordered list of child values. Equality and
 * hashing cover modifier and the children list, and toDebugString nests the children's debug text.
 * toWidget rebuilds the whole subtree by converting each child through the same widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.Surface
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class SurfaceValue(
  override val modifier: Modifier = Modifier,
  val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = listOf(
      children,
  )

  override fun equals(other: Any?): Boolean = other is SurfaceValue &&
      other.modifier == modifier &&
      other.children == children

  override fun hashCode(): Int = listOf(modifier, children).hashCode()

  override fun toString(): String = "SurfaceValue(modifier=$modifier, children=$children)"

  override fun toDebugString(): String = buildString {
      append("Surface")
      append(" {")
      // childrenLists[0] is children. With no children the result is "Surface { }"; otherwise each
      // child line is indented two spaces and the closing brace sits on its own line.
      if (childrenLists[0].isNotEmpty()) {
        append("\n")
        append(childrenLists[0].toDebugString().prependIndent("  "))
        append("\n}")
      } else {
        append(" }")
      }
    }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    @Suppress("UNCHECKED_CAST")
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetFactoryOwner.obdezoMaterial.Surface().apply {
        this.modifier = this@SurfaceValue.modifier
        // Inserting each converted child at its own index keeps the widget's children in list
        // order.
        this@SurfaceValue.children.forEachIndexed { index, value ->
          children.insert(index, value.toWidget(widgetSystem))
        }
      }
  }
}
