/*
 * Stores an extended floating action button's text, click callback and modifier, and builds an
 * ExtendedFloatingActionButtonValue from them when value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ExtendedFloatingActionButton
import dev.obdezo.testing.WidgetValue

/**
 * Mutable
 * [ExtendedFloatingActionButton] backed
 * only by `dev.obdezo.*`.
 */
public class MutableExtendedFloatingActionButton : ExtendedFloatingActionButton<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null
  private var onClick: (() -> Unit)? = null

  override fun text(text: String) { this.text = text }

  override public fun onClick(onClick: (() -> Unit)?) { this.onClick = onClick }

  /**
   * Reading value before text has been set throws NullPointerException, and a null onClick is
   * passed through as is.
   */
  override val value: WidgetValue
    get() = ExtendedFloatingActionButtonValue(
      modifier = modifier,
      text = text!!,
      onClick = onClick,
    )
}
