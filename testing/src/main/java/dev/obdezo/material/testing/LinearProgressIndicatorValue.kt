/*
 * Holds a linear progress indicator's modifier and progress as an immutable test value with no
 * children. It compares and prints both properties, and it rebuilds a live indicator through the
 * widget system's material factory.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.LinearProgressIndicator
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * A representation of a [LinearProgressIndicator]'s properties.
 */
public class LinearProgressIndicatorValue(
  override val modifier: Modifier = Modifier,
  public val progress: Float = -1f,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = emptyList()

  /**
   * Progress is compared with Float ==, so two values are equal only on an exact match, with no
   * tolerance.
   */
  override fun equals(other: Any?): Boolean = other is LinearProgressIndicatorValue &&
    other.modifier == modifier &&
    other.progress == progress

  override fun hashCode(): Int = listOf(modifier, progress).hashCode()

  override fun toString(): String = "LinearProgressIndicatorValue(modifier=$modifier, " +
    "progress=$progress)"

  /**
   * Example: progress = 0.5 renders "LinearProgressIndicator(", "  progress = 0.5" and ")" on
   * three lines.
   */
  override fun toDebugString(): String = buildString {
    append("LinearProgressIndicator")
    append(
      """
        |(
        |  progress = $progress
        |""".trimMargin()
    )
    append(")")
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // The cast throws ClassCastException for a widget system that has no material factory.
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.LinearProgressIndicator().apply {
      this.progress(this@LinearProgressIndicatorValue.progress)
      this.modifier = this@LinearProgressIndicatorValue.modifier
    }
  }
}
