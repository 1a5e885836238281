/*
 * Holds the expected state of a radio button for tests, with equality, hashing and text forms
 * built from modifier, selected and enabled but never onClick. toWidget casts the widget system to
 * the material factory owner and copies each field onto a new RadioButton, setting the modifier
 * last.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.RadioButton
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class RadioButtonValue(
  override val modifier: Modifier = Modifier,
  val selected: Boolean,
  val enabled: Boolean = true,
  val onClick: (() -> Unit)? = null
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()
  override fun equals(other: Any?): Boolean {
    return other is RadioButtonValue && other.modifier == modifier && other.selected == selected &&
        other.enabled == enabled  }

  override fun hashCode(): Int = listOf(modifier, selected, enabled).hashCode()

  override fun toString(): String {
    return "RadioButtonValue(modifier=$modifier, selected=$selected, enabled=$enabled)"
  }

  /**
   * For selected = true and the default enabled, this yields RadioButton, then (, then the lines "
   * selected = true, " and "  enabled = true", then ) on its own line.
   */
  override fun toDebugString(): String = buildString {
    append("RadioButton")
    append("""
      |(
      |  selected = $selected, 
      |  enabled = $enabled
      |""".trimMargin())
    append(")")
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    val material =
        (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial
    val widget = material.RadioButton()
    widget.selected(selected)
    widget.enabled(enabled)
    widget.onClick(onClick)
    widget.modifier = modifier
    return widget
  }
}
