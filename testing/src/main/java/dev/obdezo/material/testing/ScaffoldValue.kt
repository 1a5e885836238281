/*
 * Describes an expected scaffold as a plain value: a modifier plus two ordered child slots, a top
 * bar and content, used to compare against or build real widgets. Equality, hashing and toString
 * cover all three fields. childrenLists exposes the slots in the fixed order top bar then content,
 * and toDebugString reads them back by that position. toWidget gets a scaffold from the widget
 * system's material factory and converts each child with the same system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class ScaffoldValue(
  override val modifier: Modifier = Modifier,
  public val topBar: List<WidgetValue> = emptyList(),
  public val content: List<WidgetValue> = emptyList()
) : WidgetValue {
  /**
   * A new two-element list is built on every read, with topBar always at index 0 and content at
   * index 1.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(topBar, content)

  override fun equals(other: Any?): Boolean = other is ScaffoldValue &&
      other.modifier == modifier &&
      other.topBar == topBar &&
      other.content == content

  override fun hashCode(): Int = listOf(
      modifier,
      topBar,
      content
  ).hashCode()

  override fun toString(): String = "ScaffoldValue(" +
    "modifier=$modifier, " +
    "topBar=$topBar, " +
    "content=$content)"

  /**
   * Each slot prints as a four-space-indented block closed by "}" on its own line, or as "{ }"
   * when empty. For example, two empty slots give "Scaffold(", then "  topBar = { }" and "
   * content = { }" each on its own line, then ")".
   */
  override fun toDebugString(): String = buildString {
    append("Scaffold")
    append("(\n")
    append("  topBar = {")
    if (childrenLists[0].isNotEmpty()) {
      append('\n')
      append(childrenLists[0].toDebugString().prependIndent("    "))
      append("\n  }").append('\n')
    } else {
      append(" }").append('\n')
    }
    append("  content = {")
    if (childrenLists[1].isNotEmpty()) {
      append('\n')
      append(childrenLists[1].toDebugString().prependIndent("    "))
      append("\n  }").append('\n')
    } else {
      append(" }").append('\n')
    }
    append(")")
  }

  /**
   * Throws ClassCastException unless the widget system is a ObdezoMaterialWidgetFactoryOwner.
   * Each child is inserted at its list index, so both slots keep their list order.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // The cast is unchecked because W is erased, so at runtime only the factory-owner interface
    // itself is checked.
    @Suppress("UNCHECKED_CAST") val widget =
      (widgetSystem as
          ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Scaffold()
    widget.modifier = modifier
    topBar.forEachIndexed { i, child ->
      widget.topBar.insert(i, child.toWidget(widgetSystem))
    }
    content.forEachIndexed { i, child ->
      widget.content.insert(i, child.toWidget(widgetSystem))
    }
    return widget
  }
}
