/*
 * Describes an async image as a plain test value, so that an expected widget tree can be compared
 * with equals, printed, and built into a live widget through a widget system's material factory.
 * Equality, hashing and both printers read the same eight fields. toWidget copies those fields and
 * the click lambda onto a newly made image widget.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactoryOwner
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.Widget
import dev.obdezo.widget.WidgetSystem

/**
 * Only url must be given; every other field defaults to zero, false, null or the bare Modifier.
 */
class AsyncImageValue(
  override val modifier: Modifier = Modifier,
  val url: String,
  val contentScale: Int = 0,
  val onClick: (() -> Unit)? = null,
  val widthDp: Int = 0,
  val heightDp: Int = 0,
  val blurDp: Int = 0,
  val fillWidth: Boolean = false,
  val tintArgb: Int = 0,
) : WidgetValue {
  /**
   * A view onto this value's child values, as a list of lists.
   */
  override val childrenLists: List<List<WidgetValue>>
    get() = listOf()

  // The onClick lambda takes no part in equality, hashing or printing.
  override fun equals(other: Any?): Boolean = other is AsyncImageValue &&
    other.modifier == modifier &&
    other.url == url &&
    other.contentScale == contentScale &&
    other.widthDp == widthDp &&
    other.heightDp == heightDp &&
    other.blurDp == blurDp &&
    other.fillWidth == fillWidth &&
    other.tintArgb == tintArgb

  /**
   * Hashes exactly the fields that equals compares, listed in the same order.
   */
  override fun hashCode(): Int = listOf(modifier, url, contentScale, widthDp, heightDp, blurDp, fillWidth, tintArgb).hashCode()

  override fun toString(): String = "AsyncImageValue(modifier=$modifier, url=$url, contentScale=$contentScale, widthDp=$widthDp, heightDp=$heightDp, blurDp=$blurDp, fillWidth=$fillWidth, tintArgb=$tintArgb)"

  override fun toDebugString(): String = buildString {
    append("AsyncImage")
    // trimMargin cuts each line up to its bar and drops the blank first line, so the text reads
    // "AsyncImage(", then one two-space-indented "name = value" line per field, then ")" on its
    // own line.
    append("\n        |(\n        |  url = $url, \n        |  contentScale = $contentScale, \n        |  widthDp = $widthDp, \n        |  heightDp = $heightDp, \n        |  blurDp = $blurDp, \n        |  fillWidth = $fillWidth, \n        |  tintArgb = $tintArgb\n        |".trimMargin())
    append(")")
  }

  /**
   * Throws ClassCastException unless the widget system also implements
   * ObdezoMaterialWidgetFactoryOwner.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <W : Any> toWidget(widgetSystem: WidgetSystem<W>): Widget<W> = (widgetSystem as ObdezoMaterialWidgetFactoryOwner<W>).obdezoMaterial.AsyncImage().apply {
    url(url)
    contentScale(contentScale)
    widthDp(widthDp)
    heightDp(heightDp)
    blurDp(blurDp)
    fillWidth(fillWidth)
    tintArgb(tintArgb)
    onClick(this@AsyncImageValue.onClick)
    this.modifier = this@AsyncImageValue.modifier
  }
}
