/*
 * Holds an expected snackbar as a plain value for tests. toWidget builds the real widget through
 * the material factory and copies its message and modifier onto it. equals and hashCode use those
 * same two fields. It has no children, so childrenLists is empty.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class SnackbarValue(override val modifier: Modifier = Modifier, val message: String) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * Works only with a widget system that also implements ObdezoMaterialWidgetFactoryOwner. Any
   * other system makes the cast throw ClassCastException.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Snackbar().also {
      it.message(message)
      it.modifier = modifier
    }

  override fun toDebugString(): String = buildString {
    append("Snackbar")

    // trimMargin drops the blank first line and turns the final "|" into an empty line, so for
    // message Hi the result is "Snackbar(", "  message = Hi", ")" on three lines.
    append(
      (
        "\n|(" +
          "\n|  message = $message" +
          "\n|"
        ).trimMargin(),
    )
    append(")")
  }

  override fun equals(other: Any?): Boolean = other is SnackbarValue && other.modifier == this.modifier && other.message ==
      this.message

  /**
   * The list holds the same two fields that equals compares, so equal values get equal hashes.
   */
  override fun hashCode(): Int {
    return listOf(
      modifier,
      message,
    ).hashCode()
  }

  override fun toString(): String = "SnackbarValue(modifier=$modifier, message=$message)"
}
