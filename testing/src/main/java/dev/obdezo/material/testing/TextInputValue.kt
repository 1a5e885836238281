/*
 * Holds the expected editing state, hint, change callback and modifier of a text input for tests.
 * toWidget builds a real TextInput through the material factory and sets all four fields on it.
 * equals and hashCode compare modifier, state and hint and leave onChange out, so matching on
 * state depends on TextFieldState's own equals.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.api.TextFieldState
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class TextInputValue(
  override val modifier: Modifier = Modifier,
  val state: TextFieldState = TextFieldState(),
  val hint: String = "",
  val onChange: ((TextFieldState) -> Unit)? = null
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * Throws ClassCastException unless widgetSystem also implements
   * ObdezoMaterialWidgetFactoryOwner. An empty hint is still passed.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.TextInput().apply {
      state(this@TextInputValue.state)
      hint(this@TextInputValue.hint)
      onChange(this@TextInputValue.onChange)
      this.modifier = this@TextInputValue.modifier
    }

  override fun equals(other: Any?): Boolean =
    other is TextInputValue &&
      other.modifier == modifier &&
      other.state == state &&
      other.hint == hint

  override fun hashCode(): Int = listOf(modifier, state, hint).hashCode()

  override fun toString(): String =
    "TextInputValue(modifier=$modifier, state=$state, hint=$hint)"

  override fun toDebugString(): String = buildString {
    append("TextInput")
    // state is interpolated through its toString, so this line shows whatever TextFieldState
    // prints for itself.
    append(
      """
      |(
      |  state = $state, 
      |  hint = $hint
      |""".trimMargin()
    )
    // Close the opening `(`.
    append(")")
  }
}
