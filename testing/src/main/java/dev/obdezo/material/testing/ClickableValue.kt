/*
 * Models an expected clickable widget in tests: a modifier, an optional click callback and child
 * values. toWidget builds the real widget from the system's material factory and converts each
 * child recursively with the same system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * The only element of childrenLists is content, which toDebugString and equality rely on.
 */
public class ClickableValue(
  override val modifier: Modifier = Modifier,
  public val onClick: (() -> Unit)? = null,
  public val content: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() {
    return listOf(content)
  }

  /**
   * onClick is left out, so values that differ only in their callback compare equal; hashCode uses
   * the same two fields to stay consistent with this.
   */
  override fun equals(other: Any?): Boolean {
    return other is ClickableValue && other.modifier == modifier && other.content == content
  }

  override fun hashCode(): Int {
    return listOf(modifier, content).hashCode()
  }

  override fun toString(): String {
    return "ClickableValue(modifier=$modifier, content=$content)"
  }

  override fun toDebugString(): String =
    buildString {
      append("Clickable")
      append(" {")
      // Empty content prints "Clickable { }"; otherwise the children's text is indented two spaces
      // between a "Clickable {" line and a closing "}" line.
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
    return widgetSystem.obdezoMaterial.Clickable().also { widget ->
      widget.onClick(this@ClickableValue.onClick)
      widget.modifier = this@ClickableValue.modifier
      // Inserting each child at its list index keeps the list's order in the widget.
      this@ClickableValue.content.forEachIndexed { index, child ->
        widget.content.insert(index, child.toWidget(widgetSystem))
      }
    }
  }
}
