/*
 * Stores the last argument passed to each AsyncImage setter in a private nullable field and turns
 * those fields into an AsyncImageValue when value is read. A setter called twice keeps only the
 * second argument. Nothing is checked or passed on when a setter is called.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AsyncImage
import dev.obdezo.testing.WidgetValue

/**
 * Test double that only records what is set on it, so tests can compare the snapshot from
 * value.
 */
public class MutableAsyncImage : AsyncImage<WidgetValue> {
  override public var modifier: Modifier = Modifier

  private var url: String? = null

  private var contentScale: Int? = null

  private var onClick: (() -> Unit)? = null

  private var widthDp: Int? = null

  private var heightDp: Int? = null

  private var blurDp: Int? = null

  private var fillWidth: Boolean? = null

  private var tintArgb: Int? = null

  override public fun url(url: String) {
    this.url = url
  }

  override public fun contentScale(contentScale: Int) {
    this.contentScale = contentScale
  }

  override public fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override public fun widthDp(widthDp: Int) {
    this.widthDp = widthDp
  }

  override public fun heightDp(heightDp: Int) {
    this.heightDp = heightDp
  }

  override public fun blurDp(blurDp: Int) {
    this.blurDp = blurDp
  }

  override public fun fillWidth(fillWidth: Boolean) {
    this.fillWidth = fillWidth
  }

  override public fun tintArgb(tintArgb: Int) {
    this.tintArgb = tintArgb
  }

  /**
   * Each read builds a new AsyncImageValue from the current fields. Every field except modifier
   * and onClick goes through !!, so reading value before url, contentScale, widthDp, heightDp,
   * blurDp, fillWidth and tintArgb have all been set throws NullPointerException.
   */
  override public val value: WidgetValue get() = AsyncImageValue(
    modifier = this.modifier,
    url = this.url!!,
    contentScale = this.contentScale!!,
    onClick = this.onClick,
    widthDp = this.widthDp!!,
    heightDp = this.heightDp!!,
    blurDp = this.blurDp!!,
    fillWidth = this.fillWidth!!,
    tintArgb = this.tintArgb!!,
  )
}
