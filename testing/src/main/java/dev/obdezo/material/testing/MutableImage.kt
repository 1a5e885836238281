/*
 * Stores an image's modifier, url and click handler as setters are called, and the value getter
 * turns them into an ImageValue; url() has to be called before value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Image
import dev.obdezo.testing.WidgetValue

class MutableImage : Image<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var url: String? = null
  private var onClick: (() -> Unit)? = null

  override fun url(url: String) {
    this.url = url
  }

  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  /**
   * Each read builds a new ImageValue from the current fields, so setter calls made after one read
   * show up in the next.
   */
  override val value: WidgetValue
    get() {
      // Reading value before url() has been called throws NullPointerException; onClick may stay
      // null.
      return ImageValue(
        modifier = modifier,
        url = url!!,
        onClick = onClick,
      )
    }
}
