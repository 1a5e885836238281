/*
 * Describes an expected button as a plain value for tests: equality, hashing and both string forms
 * use its modifier, text, enabled flag, colors and corner radius. toWidget builds a live Button
 * from the same fields through the material widget factory. The click callback is carried only
 * into the built widget and plays no part in comparison.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Button
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class ButtonValue(
    override val modifier: Modifier = Modifier,
    val text: String?,
    val enabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
    val containerArgb: Int = 0,
    val contentArgb: Int = 0,
    val cornerRadiusDp: Int = 0,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = emptyList()

  /**
   * onClick is left out, so two values that differ only in their callback compare equal.
   */
  override fun equals(other: Any?) = other is ButtonValue &&
      other.modifier == modifier &&
      other.text == text &&
      other.enabled == enabled &&
      other.containerArgb == containerArgb &&
      other.contentArgb == contentArgb &&
      other.cornerRadiusDp == cornerRadiusDp

  override fun hashCode(): Int {
    // Hashes exactly the fields equals checks, in a list, so equal values get equal hashes.
    return listOf(modifier, text, enabled, containerArgb, contentArgb, cornerRadiusDp)
        .hashCode()
  }

  override fun toString() = "ButtonValue(modifier=$modifier, text=$text, enabled=$enabled, " +
      "containerArgb=$containerArgb, contentArgb=$contentArgb, cornerRadiusDp=$cornerRadiusDp)"

  override fun toDebugString() = buildString {
    append("Button")
    append(
        """
        |(
        |  text = $text, 
        |  enabled = $enabled, 
        |  containerArgb = $containerArgb, 
        |  contentArgb = $contentArgb, 
        |  cornerRadiusDp = $cornerRadiusDp
        |""".trimMargin(),
    )
    append(")")
  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    // Throws ClassCastException unless the widget system is also a
    // ObdezoMaterialWidgetFactoryOwner.
    return (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Button().apply {
      text(text)
      enabled(enabled)
      containerArgb(containerArgb)
      contentArgb(contentArgb)
      cornerRadiusDp(cornerRadiusDp)
      // The callback is passed through even though equality ignores it, so clicks on the built
      // widget reach the test's lambda.
      onClick(this@ButtonValue.onClick)
      this.modifier = this@ButtonValue.modifier
    }
  }
}
