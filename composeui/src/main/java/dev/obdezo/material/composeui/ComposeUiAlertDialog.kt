/*
 * Adapts the widget's AlertDialog contract to a Material 3 alert dialog. Each setter writes a
 * Compose state field, and the composable in value reads those fields, so a later setter call
 * redraws the dialog in place on its next recomposition.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.AlertDialog

/**
 * Shown whenever value is composed. The dismiss button, a tap outside and Escape all call
 * onDismiss; an empty dismissText leaves the dismiss button out.
 */
internal class ComposeUiAlertDialog : AlertDialog<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var title: String by mutableStateOf("")
  private var text: String by mutableStateOf("")
  /**
   * Starts as OK, so a dialog that never gets confirmText still has a labelled confirm button.
   */
  private var confirmText: String by mutableStateOf("OK")
  private var dismissText: String by mutableStateOf("")
  /**
   * Both callbacks may stay null; every use goes through ?.invoke(), so an unset callback makes a
   * click or dismiss request do nothing.
   */
  private var onConfirm: (() -> Unit)? by mutableStateOf(null)
  private var onDismiss: (() -> Unit)? by mutableStateOf(null)

  override fun title(title: String) {
    this.title = title
  }

  override fun text(text: String) {
    this.text = text
  }

  override fun confirmText(confirmText: String) {
    this.confirmText = confirmText
  }

  override fun dismissText(dismissText: String) {
    this.dismissText = dismissText
  }

  override fun onConfirm(onConfirm: (() -> Unit)?) {
    this.onConfirm = onConfirm
  }

  override fun onDismiss(onDismiss: (() -> Unit)?) {
    this.onDismiss = onDismiss
  }

  /**
   * The dismissButton slot takes a nullable composable, and takeIf turns an empty label into that
   * null. The click lambdas read the callback fields when they run, so a callback swapped after
   * composition is the one invoked.
   */
  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.AlertDialog(
      onDismissRequest = { onDismiss?.invoke() },
      confirmButton = { TextButton(onClick = { onConfirm?.invoke() }) { Text(confirmText) } },
      modifier = m,
      dismissButton = dismissText.takeIf { it.isNotEmpty() }?.let { label ->
        { TextButton(onClick = { onDismiss?.invoke() }) { Text(label) } }
      },
      title = { Text(title) },
      text = { Text(text) },
    )
  }
}
