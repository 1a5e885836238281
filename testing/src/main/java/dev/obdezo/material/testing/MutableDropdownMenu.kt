/*
 * Records what a dropdown-menu widget is told through its setters and builds a fresh
 * DropdownMenuValue from that state on each read of value, so the setters may run in any order.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.DropdownMenu
import dev.obdezo.testing.WidgetValue

/**
 * Mutable [DropdownMenu] backed only by `dev.obdezo.*`.
 */
public class MutableDropdownMenu : DropdownMenu<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var expanded: Boolean? = null
  private var options: List<String>? = null
  private var onSelect: ((Int) -> Unit)? = null
  private var onDismiss: (() -> Unit)? = null

  override fun expanded(expanded: Boolean) { this.expanded = expanded }
  override fun options(options: List<String>) { this.options = options }

  override public fun onSelect(onSelect: ((Int) -> Unit)?) { this.onSelect = onSelect }
  override public fun onDismiss(onDismiss: (() -> Unit)?) { this.onDismiss = onDismiss }

  /**
   * Throws NullPointerException if expanded or options was never set, while onSelect and onDismiss
   * may stay null.
   */
  override val value: WidgetValue
    get() = DropdownMenuValue(
      modifier = modifier,
      expanded = expanded!!,
      options = options!!,
      onSelect = onSelect,
      onDismiss = onDismiss,
    )
}
