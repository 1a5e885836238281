/*
 * Models an expected dialog in tests: a modifier, an optional dismiss callback and child values.
 * toWidget builds the real dialog from the system's material factory and converts each child
 * recursively with the same system, so one factory builds the whole subtree.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class DialogValue(
  override val modifier: Modifier = Modifier,
  public val onDismiss: (() -> Unit)? = null,
  public val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() {
    return listOf(children)
  }

  /**
   * onDismiss is ignored, so dialogs differing only in their callback are equal; hashCode hashes
   * the same two fields.
   */
  override fun equals(other: Any?): Boolean {
    return other is DialogValue && other.modifier == modifier && other.children == children
  }

  override fun hashCode(): Int {
    return listOf(modifier, children).hashCode()
  }

  override fun toString(): String {
    return "DialogValue(modifier=$modifier, children=$children)"
  }

  override fun toDebugString(): String =
    buildString {
      append("Dialog")
      append(" {")
      // With no children this prints "Dialog { }"; otherwise each child line is indented two
      // spaces between a "Dialog {" line and a closing "}" line.
      if (childrenLists[0].isNotEmpty()) {
        appendLine()
        append(childrenLists[0].toDebugString().prependIndent("  "))
        append("\n}")
      } else {
        append(" }")
      }
    }

  @Suppress(
    "CAST_NEVER_SUCCEEDS",
  )
  /**
   * The cast throws ClassCastException unless the widget system is also a
   * ObdezoMaterialWidgetFactoryOwner.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>)
    return widgetSystem.obdezoMaterial.Dialog().also { widget ->
      widget.onDismiss(this@DialogValue.onDismiss)
      widget.modifier = this@DialogValue.modifier
      // Inserting at each child's list index keeps the order of children.
      this@DialogValue.children.forEachIndexed { index, child ->
        widget.children.insert(index, child.toWidget(widgetSystem))
      }
    }
  }
}
