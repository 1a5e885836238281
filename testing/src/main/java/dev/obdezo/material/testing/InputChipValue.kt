/*
 * Models an input chip as a plain test value holding a modifier, a label, a selected flag and an
 * optional click callback. Equality, hashing and both string forms use only the modifier, label
 * and selected flag, so test snapshots compare by what is shown. toWidget turns the value back
 * into a live chip through the material widget factory.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.InputChip
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class InputChipValue(
  override val modifier: Modifier = Modifier,
  val label: String,
  val selected: Boolean = false,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * onClick is left out, so two values whose lambdas differ still compare equal, and hashCode
   * matches this by hashing the same three fields.
   */
  override fun equals(other: Any?): Boolean {
    return other is InputChipValue &&
      other.modifier == modifier &&
      other.label == label &&
      other.selected == selected
  }

  override fun hashCode(): Int = listOf(modifier, label, selected).hashCode()

  override fun toString(): String = "InputChipValue(modifier=$modifier, label=$label, " +
    "selected=$selected)"

  override fun toDebugString(): String = buildString {
    append("InputChip")
    append(
      """
        |(
        |  label = $label, 
        |  selected = $selected
        |""".trimMargin()
    )
    append(")")
  }

  /**
   * Throws ClassCastException unless widgetSystem is a ObdezoMaterialWidgetFactoryOwner.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    with((widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial) {
      // InputChip() resolves against the obdezoMaterial factory brought into scope by with, and
      // each property is then copied from this value.
      InputChip().apply {
        label(this@InputChipValue.label)
        selected(this@InputChipValue.selected)
        onClick(this@InputChipValue.onClick)
        modifier = this@InputChipValue.modifier
      }
    }
}
