/*
 * Shows a Material 3 DropdownMenu whose open state, option labels and callbacks live in Compose
 * state. The host keeps control of closing, typically by calling expanded(false) from onSelect or
 * onDismiss.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.DropdownMenu

/**
 * A popup menu over its parent, open while expanded is true. Choosing an option reports its index
 * and a tap outside calls onDismiss; neither closes the menu until expanded(false).
 */
internal class ComposeUiDropdownMenu : DropdownMenu<@Composable (Modifier) -> Unit> {
  override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

  private var expanded: Boolean by mutableStateOf(false)
  private var options: List<String> by mutableStateOf(emptyList())
  private var onSelect: ((Int) -> Unit)? by mutableStateOf(null)
  private var onDismiss: (() -> Unit)? by mutableStateOf(null)

  override fun expanded(expanded: Boolean) {
    this.expanded = expanded
  }

  override fun options(options: List<String>) {
    this.options = options
  }

  override fun onSelect(onSelect: ((Int) -> Unit)?) {
    this.onSelect = onSelect
  }

  override fun onDismiss(onDismiss: (() -> Unit)?) {
    this.onDismiss = onDismiss
  }

  override val value: @Composable (Modifier) -> Unit = { m ->
    androidx.compose.material3.DropdownMenu(
      expanded = expanded,
      onDismissRequest = { onDismiss?.invoke() },
      modifier = m,
    ) {
      // Each item reports its position in options, so after options(listOf("A", "B")) a tap on B
      // calls onSelect(1). An empty list gives an open menu with no items.
      options.forEachIndexed { index, option ->
        DropdownMenuItem(text = { Text(option) }, onClick = { onSelect?.invoke(index) })
      }
    }
  }
}
