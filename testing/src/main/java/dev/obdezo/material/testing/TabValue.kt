/*
 * Holds a tab's modifier, text and selected flag, builds the matching material Tab widget from
 * them in toWidget, and prints them as an indented debug string. A tab has no children.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * onClick is left out of equals, hashCode and toString, so two values that differ only by callback
 * compare equal.
 */
class TabValue(
  override val modifier: Modifier = Modifier,
  val text: String,
  val selected: Boolean = false,
  val onClick: (() -> Unit)? = null
) : WidgetValue {
  /**
   * An empty outer list means no child slots at all, unlike TabRowValue, whose one slot holds its
   * tabs.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * Throws ClassCastException unless widgetSystem also implements
   * ObdezoMaterialWidgetFactoryOwner.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> =
    (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.Tab().apply {
      text(this@TabValue.text)
      selected(this@TabValue.selected)
      // A null onClick is passed to the widget as it is.
      onClick(this@TabValue.onClick)
      this.modifier = this@TabValue.modifier
    }

  override fun equals(other: Any?): Boolean =
    other is TabValue &&
      other.modifier == modifier &&
      other.text == text &&
      other.selected == selected

  /**
   * Hashes the same three fields that equals compares, so equal values share a hash code.
   */
  override fun hashCode(): Int = listOf(modifier, text, selected).hashCode()

  override fun toString(): String =
    "TabValue(modifier=$modifier, text=$text, selected=$selected)"

  /**
   * For text "Home" and selected false this yields `Tab(\n  text = Home, \n  selected = false\n)`,
   * with a space left after the comma.
   */
  override fun toDebugString(): String = buildString {
    append("Tab")
    append(
      """
      |(
      |  text = $text, 
      |  selected = $selected
      |""".trimMargin()
    )
    // Close the opening `(`.
    append(")")
  }
}
