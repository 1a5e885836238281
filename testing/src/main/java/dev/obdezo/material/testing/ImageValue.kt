/*
 * Represents an image by its URL, optional click handler and modifier, so tests can compare
 * expected and built trees, and rebuilds an Image widget from it through the widget system's
 * material factory.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Image
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

class ImageValue(
  override val modifier: Modifier = Modifier,
  val url: String,
  val onClick: (() -> Unit)? = null,
) : WidgetValue {
  override val childrenLists: List<List<WidgetValue>>
    get() = emptyList()

  /**
   * The click handler is not compared, hashed or printed, so values that differ only in onClick
   * are equal; toWidget still sets it on the widget.
   */
  override fun equals(other: Any?): Boolean {
    return other is ImageValue &&
        other.modifier == modifier &&
        other.url == url
  }

  override fun hashCode(): Int {
    return listOf(modifier, url).hashCode()
  }

  override fun toString(): String {
    return "ImageValue(modifier=$modifier, url=$url)"
  }
  
  override fun toDebugString(): String = buildString {
    append("Image")
    append(
      """
        |(
        |  url = $url
        |""".trimMargin()
    )
    append(")")

  }

  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> {
    widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>
    with(widgetSystem.obdezoMaterial) {
      val widget = Image()
      widget.url(url)
      widget.onClick(onClick)
      widget.modifier = modifier
      return widget
    }
  }
}
