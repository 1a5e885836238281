/*
 * Describes a Switch widget as a value for tests, holding its checked and enabled state plus an
 * optional change callback. toWidget casts the widget system to ObdezoMaterialWidgetFactoryOwner,
 * creates a Switch from its factory and passes every property through, including a null callback.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.Switch
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class SwitchValue(
  override val modifier: Modifier = Modifier,
  val checked: Boolean,
  val enabled: Boolean = true,
  val onCheckedChange: ((Boolean) -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = listOf(
  )

  /**
   * onCheckedChange is left out here, in hashCode and in both string forms, so two switches that
   * differ only in their callback compare equal.
   */
  override fun equals(other: Any?): Boolean = other is SwitchValue &&
      other.modifier == modifier &&
      other.checked == checked &&
      other.enabled == enabled

  override fun hashCode(): Int = listOf(modifier, checked, enabled).hashCode()

  override fun toString(): String = "SwitchValue(modifier=$modifier, checked=$checked, enabled=$enabled)"

  override fun toDebugString(): String = buildString {
      append("Switch")
      append(
        """
        |(
        |  checked = $checked, 
        |  enabled = $enabled
        |""".trimMargin()
      )
      append(")")
    }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Throws ClassCastException if the system is not a ObdezoMaterialWidgetFactoryOwner.
    @Suppress("UNCHECKED_CAST")
    val widgetFactoryOwner = widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetFactoryOwner.obdezoMaterial.Switch().apply {
        this.checked(checked = this@SwitchValue.checked)
        this.enabled(enabled = this@SwitchValue.enabled)
        // The callback is passed as given, so a null value reaches the widget's setter unchanged.
        this.onCheckedChange(onCheckedChange = this@SwitchValue.onCheckedChange)
        this.modifier = this@SwitchValue.modifier
      }
  }
}
