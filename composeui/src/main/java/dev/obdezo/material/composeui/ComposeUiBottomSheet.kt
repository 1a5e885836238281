package dev.obdezo.material.composeui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.obdezo.material.widget.BottomSheet
import dev.obdezo.widget.Widget
import dev.obdezo.widget.compose.ComposeWidgetChildren

/**
 * A modal sheet shown while visible is true. A swipe down or a tap outside only calls onDismiss;
 * the sheet stays until visible(false).
 */
internal class ComposeUiBottomSheet : BottomSheet<@Composable (Modifier) -> Unit> {
  override val children: Widget.Children<@Composable (Modifier) -> Unit> = ComposeWidgetChildren()
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var visible: Boolean by mutableStateOf(false)
  private var onDismiss: (() -> Unit)? by mutableStateOf(null)
  private var contentPaddingDp: Int by mutableStateOf(0)
  private var dismissAsked = false

  override fun visible(visible: Boolean) {
    this.visible = visible
  }

  override fun onDismiss(onDismiss: (() -> Unit)?) {
    this.onDismiss = onDismiss
  }

  override fun contentPaddingDp(contentPaddingDp: Int) {
    this.contentPaddingDp = contentPaddingDp
  }

  @OptIn(ExperimentalMaterial3Api::class)
  override val value: @Composable (Modifier) -> Unit = { m ->
    if (visible) {
      // Hidden is never confirmed, so the sheet stays until visible(false); a gesture that would
      // hide it calls onDismiss once, and settling back on a shown value readies the next one.
      val state = rememberModalBottomSheetState(confirmValueChange = { value ->
        if (value != SheetValue.Hidden) dismissAsked = false
        else if (!dismissAsked) onDismiss?.invoke().also { dismissAsked = true }
        value != SheetValue.Hidden
      })
      ModalBottomSheet(onDismissRequest = {}, modifier = m, sheetState = state) {
        Column(Modifier.padding(contentPaddingDp.dp)) {
          (children as ComposeWidgetChildren).Render()
        }
      }
    }
  }
}
