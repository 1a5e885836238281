/*
 * Adapts the Dialog widget to Compose: value shows a window dialog that renders the children, and
 * onDismiss stores the callback run when a dismiss is requested. With no callback set, the request
 * does nothing and the dialog stays up.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.Dialog
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

class ComposeUiDialog : Dialog<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override val value: @Composable (Modifier) -> Unit = {
    // Reads the current callback at dismiss time, so later updates are honoured.
    val onDismiss: () -> Unit = remember(this) { { onDismissCallback?.invoke() } }
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
      (children as ComposeWidgetChildren).Render()
    }
  }

  /**
   * This is read only when the dismiss lambda runs, after construction, so declaring it below
   * value works.
   */
  private var onDismissCallback: (() -> Unit)? by mutableStateOf(null)

  override fun onDismiss(onDismiss: (() -> Unit)?) {
    onDismissCallback = onDismiss
  }
}
