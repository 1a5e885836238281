/*
 * Models an expected elevated button in tests: a modifier, required text, an enabled flag
 * defaulting to true and an optional click callback. It compares, hashes and prints by modifier,
 * text and enabled, and toWidget copies all four fields, the callback too, onto a button from the
 * system's material factory.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

public class ElevatedButtonValue(
  override val modifier: Modifier = Modifier,
  public val text: String,
  public val enabled: Boolean = true,
  public val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() {
    return emptyList()
  }

  /**
   * onClick is not compared, so buttons differing only in their callback are equal; hashCode
   * matches by hashing the same three fields.
   */
  override fun equals(other: Any?): Boolean {
    return other is ElevatedButtonValue &&
      other.modifier == modifier &&
      other.text == text &&
      other.enabled == enabled
  }

  override fun hashCode(): Int {
    return listOf(modifier, text, enabled).hashCode()
  }

  override fun toString(): String {
    return "ElevatedButtonValue(modifier=$modifier, text=$text, enabled=$enabled)"
  }

  override fun toDebugString(): String =
    buildString {
      append("ElevatedButton")
      // Text "OK" with enabled true prints "ElevatedButton(", "  text = OK, ", "  enabled = true"
      // and ")" on separate lines; the text is not quoted.
      append(
        """
        |(
        |  text = $text, 
        |  enabled = $enabled
        |""".trimMargin(),
      )
      append(")")
    }

  @Suppress(
    "CAST_NEVER_SUCCEEDS",
  )
  /**
   * The cast throws ClassCastException unless the widget system is also a
   * ObdezoMaterialWidgetFactoryOwner.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>)
    return widgetSystem.obdezoMaterial.ElevatedButton().also { widget ->
      widget.text(this@ElevatedButtonValue.text)
      widget.enabled(this@ElevatedButtonValue.enabled)
      widget.onClick(this@ElevatedButtonValue.onClick)
      widget.modifier = this@ElevatedButtonValue.modifier
    }
  }
}
