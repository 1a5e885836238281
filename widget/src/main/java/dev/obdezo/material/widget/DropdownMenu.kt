/*
 * A menu contract with an expanded flag, a string option list, a select callback taking an Int,
 * and a dismiss callback.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface DropdownMenu<W> : Widget<W> {
  fun expanded(expanded: Boolean)
  fun options(options: List<String>)
  fun onSelect(onSelect: ((Int) -> Unit)?)
  fun onDismiss(onDismiss: (() -> Unit)?)
}
