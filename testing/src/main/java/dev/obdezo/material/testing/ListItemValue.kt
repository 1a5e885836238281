/*
 * Holds a list item's modifier, text slots, icon strings and click handler as a test value,
 * compares and prints it, and rebuilds a live list item from it. Only headline has to be given.
 * The other strings default to the empty string, and onClick defaults to null.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.material.widget.ListItem
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * A representation of a [ListItem]'s properties.
 */
public class ListItemValue(
  override val modifier: Modifier = Modifier,
  public val headline: String,
  public val supporting: String = "",
  public val overline: String = "",
  public val leadingIcon: String = "",
  public val trailingIcon: String = "",
  public val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>> get() = emptyList()

  /**
   * onClick is left out of equality and hashing. Two items that differ only in their handler
   * therefore compare equal and hash alike.
   */
  override fun equals(other: Any?): Boolean =
    other is ListItemValue &&
      other.modifier == modifier &&
      other.headline == headline &&
      other.supporting == supporting &&
      other.overline == overline &&
      other.leadingIcon == leadingIcon &&
      other.trailingIcon == trailingIcon

  override fun hashCode(): Int = listOf(
    modifier,
    headline,
    supporting,
    overline,
    leadingIcon,
    trailingIcon
  ).hashCode()

  override fun toString(): String = "ListItemValue(modifier=$modifier, headline=$headline, " +
    "supporting=$supporting, overline=$overline, leadingIcon=$leadingIcon, " +
    "trailingIcon=$trailingIcon)"

  /**
   * Every property line except trailingIcon ends with a comma and a trailing space. onClick is not
   * rendered.
   */
  override fun toDebugString(): String = buildString {
    append("ListItem")
    append(
      """
        |(
        |  headline = $headline, 
        |  supporting = $supporting, 
        |  overline = $overline, 
        |  leadingIcon = $leadingIcon, 
        |  trailingIcon = $trailingIcon
        |""".trimMargin()
    )
    append(")")
  }

  /**
   * Equality and printing leave the handler out, but here it is passed on, so the built widget
   * receives onClick even when it is null.
   */
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    return widgetSystem.obdezoMaterial.ListItem().apply {
      this.headline(this@ListItemValue.headline)
      this.supporting(this@ListItemValue.supporting)
      this.overline(this@ListItemValue.overline)
      this.leadingIcon(this@ListItemValue.leadingIcon)
      this.trailingIcon(this@ListItemValue.trailingIcon)
      this.onClick(this@ListItemValue.onClick)
      this.modifier = this@ListItemValue.modifier
    }
  }
}
