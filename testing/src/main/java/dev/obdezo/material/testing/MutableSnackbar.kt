/*
 * Stores the message given to a snackbar and returns it with the modifier as a SnackbarValue.
 * Reading value before message is set throws NullPointerException.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.Snackbar
import dev.obdezo.testing.WidgetValue

public class MutableSnackbar : Snackbar<WidgetValue> {

  override var modifier: Modifier = Modifier
  private var message: String? = null

  override fun message(message: String) {
    this.message = message
  }

  override val value: WidgetValue
    get() = SnackbarValue(
        modifier = modifier,
        message = message!!,
      )
}
