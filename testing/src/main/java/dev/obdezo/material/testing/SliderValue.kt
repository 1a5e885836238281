/*
 * Describes an expected slider by its position, enabled flag and optional change callback.
 * Position defaults to 0f and enabled to true. Only the modifier, position and flag take part in
 * equality, hashing and text output. The callback still reaches the built widget.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class SliderValue(
  override val modifier: Modifier = Modifier,
  public val position: Float = 0f,
  public val enabled: Boolean = true,
  public val onValueChange: ((Float) -> Unit)? = null
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * onValueChange is not compared, so sliders that differ only in their callback are equal.
   * Positions are compared as plain floats.
   */
  override fun equals(other: Any?): Boolean = other is SliderValue &&
      other.modifier == modifier &&
      other.position == position &&
      other.enabled == enabled

  override fun hashCode(): Int = listOf(
      modifier,
      position,
      enabled
  ).hashCode()

  override fun toString(): String = "SliderValue(" +
    "modifier=$modifier, " +
    "position=$position, " +
    "enabled=$enabled)"

  /**
   * With the defaults this prints "Slider(", then "  position = 0.0, " and "  enabled = true" each
   * on its own line, then ")".
   */
  override fun toDebugString(): String = buildString {
    append("Slider")
    append(
      ("\n        |(\n        |  position = $position, " +
        "\n        |  enabled = $enabled\n        |").trimMargin()
    )
    append(")")
  }

  /**
   * onValueChange is passed to the widget along with the other properties.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    @Suppress("UNCHECKED_CAST") val widget =
      (widgetSystem as
          ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Slider()
    widget.position(position)
    widget.enabled(enabled)
    widget.onValueChange(onValueChange)
    widget.modifier = modifier
    return widget
  }
}
