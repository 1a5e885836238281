/*
 * Wraps an icon button's image URL, click handler and modifier as a test value, and builds the
 * matching widget through the material factory of the given widget system.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.IconButton
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class IconButtonValue(
  override val modifier: Modifier = Modifier,
  val imageUrl: String,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * onClick is left out of equality, hashing and both text forms, so two values that differ only
   * in their handler are equal. toWidget still passes the handler, null included, to the widget.
   */
  override fun equals(other: Any?): Boolean {
    return other is IconButtonValue &&
        other.modifier == modifier &&
        other.imageUrl == imageUrl
  }

  override fun hashCode(): Int {
    return listOf(modifier, imageUrl).hashCode()
  }

  override fun toString(): String {
    return "IconButtonValue(modifier=$modifier, imageUrl=$imageUrl)"
  }
  
  override fun toDebugString(): String = buildString {
    append("IconButton")
    append(
      """
        |(
        |  imageUrl = $imageUrl
        |""".trimMargin()
    )
    append(")")

  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    with(widgetSystem.obdezoMaterial) {
      val widget = IconButton()
      widget.imageUrl(imageUrl)
      widget.onClick(onClick)
      widget.modifier = modifier
      return widget
    }
  }
}
