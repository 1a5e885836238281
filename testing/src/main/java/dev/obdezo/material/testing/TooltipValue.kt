/*
 * Describes a Tooltip widget for tests as a required text, a modifier and a list of child values,
 * which are compared, hashed and printed field by field. toWidget rebuilds a live Tooltip from
 * these fields through a material-capable WidgetSystem.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.Tooltip
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class TooltipValue(
  override val modifier: Modifier = Modifier,
  public val text: String,
  public val children: List<WidgetValue> = emptyList(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  override fun equals(other: Any?): Boolean = other is TooltipValue &&
    other.modifier == modifier &&
    other.text == text &&
    other.children == children

  override fun hashCode(): Int = listOf(
    modifier,
    text,
    children,
  ).hashCode()

  override fun toString(): String = "TooltipValue(modifier=$modifier, text=$text, children=$children)"

  /**
   * The text is interpolated as is, without quotes. Example with text Hi and no children: the
   * output is Tooltip(, then the line '  text = Hi', then ) { }.
   */
  override public fun toDebugString(): String = buildString {
    append("Tooltip")
    append(
      """
        |(
        |  text = $text
        |""".trimMargin(),
    )
    append(")")
    append(" {")
    if (childrenLists[0].isNotEmpty()) {
      appendLine()
      append(childrenLists[0].toDebugString().prependIndent("  "))
      append("\n}")
    } else {
      append(" }")
    }
  }

  override public fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.Tooltip().apply {
      text(this@TooltipValue.text)
      this.modifier = this@TooltipValue.modifier
      // Children are converted with the same system and inserted at their own indices, so their
      // order is kept.
      this@TooltipValue.children.forEachIndexed { index, child ->
        children.insert(index, child.toWidget(widgetSystem))
      }
    }
  }
}
