/*
 * Stores the title given to title() and the modifier, and reports them as a TopAppBarValue; value
 * throws NullPointerException if title() was never called.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.TopAppBar
import dev.obdezo.testing.WidgetValue

class MutableTopAppBar : TopAppBar<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var title: String? = null

  override fun title(title: String) {
    this.title = title
  }

  override val value: WidgetValue get() = TopAppBarValue(
    modifier = modifier,
    title = title!!,
  )
}
