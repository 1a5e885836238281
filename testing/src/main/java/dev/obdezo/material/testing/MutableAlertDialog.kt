/*
 * Collects alert dialog properties through setter calls and takes a snapshot of them as an
 * AlertDialogValue each time value is read. The four strings start as null and each must be set
 * before value is read. The two handlers may stay null.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.AlertDialog
import dev.obdezo.testing.WidgetValue

/**
 * A mutable implementation of [AlertDialog] that produces [AlertDialogValue] instances.
 */
public class MutableAlertDialog : AlertDialog<WidgetValue> {
  /**
   * Each read builds a new value from the current fields. An unset title, text, confirmText or
   * dismissText throws NullPointerException through !!.
   */
  override val value: WidgetValue get() {
    return AlertDialogValue(
      modifier = modifier,
      title = title!!,
      text = text!!,
      confirmText = confirmText!!,
      dismissText = dismissText!!,
      onConfirm = onConfirm,
      onDismiss = onDismiss
    )
  }

  override var modifier: Modifier = Modifier

  private var title: String? = null

  override fun title(title: String) {
    this.title = title
  }

  private var text: String? = null

  override fun text(text: String) {
    this.text = text
  }

  private var confirmText: String? = null

  override fun confirmText(confirmText: String) {
    this.confirmText = confirmText
  }

  private var dismissText: String? = null

  override fun dismissText(dismissText: String) {
    this.dismissText = dismissText
  }

  /**
   * Null means there is no confirm handler, and it is passed to the value unchanged.
   */
  private var onConfirm: (() -> Unit)? = null

  /**
   * Sets the onConfirm of this [MutableAlertDialog].
   */
  override public fun onConfirm(onConfirm: (() -> Unit)?) {
    this.onConfirm = onConfirm
  }

  private var onDismiss: (() -> Unit)? = null

  /**
   * Sets the onDismiss of this [MutableAlertDialog].
   */
  override public fun onDismiss(onDismiss: (() -> Unit)?) {
    this.onDismiss = onDismiss
  }
}
