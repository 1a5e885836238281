/*
 * Describes an expected checkbox by its checked and enabled flags and its modifier, for comparing
 * against built widgets in tests. Comparison, hashing and both string forms use only those three
 * fields. toWidget creates a Checkbox through the material widget factory and also hands it the
 * change callback.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Checkbox
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class CheckboxValue(
  override val modifier: Modifier = Modifier,
  val checked: Boolean,
  val enabled: Boolean = true,
  val onCheckedChange: ((Boolean) -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = emptyList()

  /**
   * onCheckedChange is left out, so values that differ only in their callback compare equal.
   */
  override fun equals(other: Any?) = other is CheckboxValue &&
      other.modifier == modifier &&
      other.checked == checked &&
      other.enabled == enabled

  override fun hashCode(): Int {
    return listOf(modifier, checked, enabled)
        .hashCode()
  }

  override fun toString() = "CheckboxValue(modifier=$modifier, checked=$checked, enabled=$enabled)"

  override fun toDebugString() = buildString {
    append("Checkbox")
    // trimMargin strips everything up to each '|', giving "Checkbox(" followed by one indented
    // line per field, with the closing ")" appended next.
    append(
        """
        |(
        |  checked = $checked, 
        |  enabled = $enabled
        |""".trimMargin(),
    )
    append(")")
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Throws ClassCastException when the system isn't a ObdezoMaterialWidgetFactoryOwner.
    return (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Checkbox().apply {
      checked(checked)
      enabled(enabled)
      onCheckedChange(this@CheckboxValue.onCheckedChange)
      this.modifier = this@CheckboxValue.modifier
    }
  }
}
