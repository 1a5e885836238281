/*
 * Stores a floating action button's text, click callback and modifier, and produces a
 * FloatingActionButtonValue from the latest of them whenever value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.testing.WidgetValue

/**
 * Mutable [dev.obdezo.material.widget.FloatingActionButton]
 * backed by `dev.obdezo.*` only.
 */
public class MutableFloatingActionButton : dev.obdezo.material.widget.FloatingActionButton<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var text: String? = null
  private var onClick: (() -> Unit)? = null

  override fun text(text: String) { this.text = text }

  override public fun onClick(onClick: (() -> Unit)?) { this.onClick = onClick }

  /**
   * Throws NullPointerException when text was never set, and only onClick may be null.
   */
  override val value: WidgetValue
    get() = FloatingActionButtonValue(
      modifier = modifier,
      text = text!!,
      onClick = onClick,
    )
}
