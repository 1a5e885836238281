/*
 * Keeps an icon button's image URL, click callback and modifier, and builds an IconButtonValue
 * from the latest of them whenever value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.testing.WidgetValue

/**
 * Mutable
 * [dev.obdezo.material.widget.IconButton] backed only by
 * `dev.obdezo.*`. The icon source is kept as `imageUrl`.
 */
public class MutableIconButton : dev.obdezo.material.widget.IconButton<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var imageUrl: String? = null
  private var onClick: (() -> Unit)? = null

  override fun imageUrl(imageUrl: String) { this.imageUrl = imageUrl }

  override public fun onClick(onClick: (() -> Unit)?) { this.onClick = onClick }

  /**
   * Throws NullPointerException if imageUrl was never set, while a null onClick is allowed.
   */
  override val value: WidgetValue
    get() = IconButtonValue(
      modifier = modifier,
      imageUrl = imageUrl!!,
      onClick = onClick,
    )
}
