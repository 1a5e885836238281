/*
 * Holds an animated border's settings and child values as a test value that can be compared,
 * printed or rebuilt into a real widget. The border has one child slot, exposed as the only entry
 * of childrenLists. toDebugString reads that slot, and toWidget walks it recursively with the same
 * widget system, so a whole subtree is converted in one call.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AnimatedBorder
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.testing.toDebugString
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class AnimatedBorderValue(
  override val modifier: Modifier = Modifier,
  val cornerRadiusDp: Int = 8,
  val strokeWidthDp: Int = 1,
  val baseColorArgb: Int = 0,
  val cometColorArgb: Int = 0xFFFC14AB.toInt(),
  val durationMs: Int = 1800,
  val segmentLenDp: Int = 50,
  val onClick: (() -> Unit)? = null,
  val effect: Int = 0,
  val colorsArgb: List<Int> = listOf(),
  val children: List<WidgetValue> = listOf(),
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf(children)

  /**
   * onClick is the only constructor property not compared, so values that differ only in their
   * click handler are equal. The two list fields compare element by element.
   */
  override fun equals(other: Any?) =
    other is AnimatedBorderValue &&
      other.modifier == modifier &&
      other.cornerRadiusDp == cornerRadiusDp &&
      other.strokeWidthDp == strokeWidthDp &&
      other.baseColorArgb == baseColorArgb &&
      other.cometColorArgb == cometColorArgb &&
      other.durationMs == durationMs &&
      other.segmentLenDp == segmentLenDp &&
      other.effect == effect &&
      other.colorsArgb == colorsArgb &&
      other.children == children

  override fun hashCode() =
    listOf(modifier, cornerRadiusDp, strokeWidthDp, baseColorArgb, cometColorArgb, durationMs, segmentLenDp, effect, colorsArgb, children).hashCode()

  override fun toString() =
    "AnimatedBorderValue(modifier=$modifier, cornerRadiusDp=$cornerRadiusDp, strokeWidthDp=$strokeWidthDp, baseColorArgb=$baseColorArgb, cometColorArgb=$cometColorArgb, durationMs=$durationMs, segmentLenDp=$segmentLenDp, effect=$effect, colorsArgb=$colorsArgb, children=$children)"

  /**
   * With defaults and no children this yields "AnimatedBorder(", one line per field such as "
   * cornerRadiusDp = 8, ", then "  colorsArgb = []" and finally ") { }". The last margin-only line
   * survives trimMargin as an empty line, which puts the closing parenthesis on its own line.
   */
  override fun toDebugString() = buildString {
    append("AnimatedBorder")
    append(
      """
      |(
      |  cornerRadiusDp = $cornerRadiusDp, 
      |  strokeWidthDp = $strokeWidthDp, 
      |  baseColorArgb = $baseColorArgb, 
      |  cometColorArgb = $cometColorArgb, 
      |  durationMs = $durationMs, 
      |  segmentLenDp = $segmentLenDp, 
      |  effect = $effect, 
      |  colorsArgb = $colorsArgb
      |""".trimMargin(),
    )
    append(")")
    append(" {")
    // A non-empty child list is rendered by the list's toDebugString, indented by two spaces, and
    // closed with a brace on its own line.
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
    // Throws ClassCastException when the system is not a ObdezoMaterialWidgetFactoryOwner.
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    val widget = widgetFactoryOwner.obdezoMaterial.AnimatedBorder()
    widget.cornerRadiusDp(cornerRadiusDp)
    widget.strokeWidthDp(strokeWidthDp)
    widget.baseColorArgb(baseColorArgb)
    widget.cometColorArgb(cometColorArgb)
    widget.durationMs(durationMs)
    widget.segmentLenDp(segmentLenDp)
    widget.effect(effect)
    widget.colorsArgb(colorsArgb)
    widget.onClick(onClick)
    widget.modifier = modifier
    // Inserting each child at its own index keeps the widget's child order the same as the list
    // order.
    children.forEachIndexed { index, child ->
      widget.children.insert(index, child.toWidget(widgetSystem))
    }
    return widget
  }
}
