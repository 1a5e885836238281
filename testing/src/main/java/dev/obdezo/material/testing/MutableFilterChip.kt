/*
 * Keeps a filter chip's label, selected state, click callback and modifier as set through its
 * methods, and builds a new FilterChipValue from them on every read of value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.testing.WidgetValue

/**
 * Mutable [dev.obdezo.material.widget.FilterChip]
 * backed by `dev.obdezo.*` only.
 */
public class MutableFilterChip : dev.obdezo.material.widget.FilterChip<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var label: String? = null
  private var selected: Boolean? = null
  private var onClick: (() -> Unit)? = null

  override fun label(label: String) { this.label = label }
  override fun selected(selected: Boolean) { this.selected = selected }

  override public fun onClick(onClick: (() -> Unit)?) { this.onClick = onClick }

  /**
   * Both label and selected must be set first or the !! throws, while onClick may be null.
   */
  override val value: WidgetValue
    get() = FilterChipValue(
      modifier = modifier,
      label = label!!,
      selected = selected!!,
      onClick = onClick,
    )
}
