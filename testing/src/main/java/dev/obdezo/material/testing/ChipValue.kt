/*
 * Describes an expected chip by its label and modifier. These two fields alone drive equals,
 * hashCode and the string forms, while toWidget builds a Chip through the material widget factory
 * and passes the click callback along.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Chip
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class ChipValue(
  override val modifier: Modifier = Modifier,
  val label: String,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = emptyList()

  override fun equals(other: Any?) = other is ChipValue &&
      other.modifier == modifier &&
      other.label == label

  override fun hashCode(): Int {
    return listOf(modifier, label)
        .hashCode()
  }

  override fun toString() = "ChipValue(modifier=$modifier, label=$label)"

  override fun toDebugString() = buildString {
    append("Chip")
    append(
        """
        |(
        |  label = $label
        |""".trimMargin(),
    )
    append(")")
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // The cast throws ClassCastException when the widget system is not an
    // ObdezoMaterialWidgetFactoryOwner, as with the other values here.
    return (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Chip().apply {
      label(label)
      onClick(this@ChipValue.onClick)
      this.modifier = this@ChipValue.modifier
    }
  }
}
