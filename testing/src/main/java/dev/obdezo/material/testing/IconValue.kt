/*
 * Captures an icon's name, size, tint, description and modifier as a value that tests can compare,
 * print and turn into a widget. equals compares all five fields, and hashCode hashes the same five
 * as a list, so equal values always hash alike. toWidget requires an
 * ObdezoMaterialWidgetFactoryOwner and sets each field on the new widget before the modifier.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Icon
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class IconValue(
  override val modifier: Modifier = Modifier,
  val name: String,
  val sizeDp: Int = 24,
  val tintArgb: Int = 0,
  val contentDescription: String = "",
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  override fun equals(other: Any?): Boolean {
    return other is IconValue &&
        other.modifier == modifier &&
        other.name == name &&
        other.sizeDp == sizeDp &&
        other.tintArgb == tintArgb &&
        other.contentDescription == contentDescription
  }

  override fun hashCode(): Int {
    return listOf(modifier, name, sizeDp, tintArgb, contentDescription).hashCode()
  }

  override fun toString(): String {
    return "IconValue(modifier=$modifier, name=$name, sizeDp=$sizeDp, tintArgb=$tintArgb, contentDescription=$contentDescription)"
  }
  
  override fun toDebugString(): String = buildString {
    append("Icon")
    // For name "home" and sizeDp 24, the block starts with "Icon(" and then has lines such as "
    // sizeDp = 24, " with a trailing comma and space; the last field has neither.
    append(
      """
        |(
        |  name = $name, 
        |  sizeDp = $sizeDp, 
        |  tintArgb = $tintArgb, 
        |  contentDescription = $contentDescription
        |""".trimMargin()
    )
    append(")")

  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    with(widgetSystem.obdezoMaterial) {
      val widget = Icon()
      widget.name(name)
      widget.sizeDp(sizeDp)
      widget.tintArgb(tintArgb)
      widget.contentDescription(contentDescription)
      widget.modifier = modifier
      return widget
    }
  }
}
