/*
 * Gathers a list item's texts, icons and click handler from its setters and builds a ListItemValue
 * from them whenever value is read.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.ListItem
import dev.obdezo.testing.WidgetValue

class MutableListItem : ListItem<WidgetValue> {
  override var modifier: Modifier = Modifier
  private var headline: String? = null
  private var supporting: String? = null
  private var overline: String? = null
  private var leadingIcon: String? = null
  private var trailingIcon: String? = null
  /**
   * Stays null until onClick() is given a handler, and a later call with null clears it again.
   */
  private var onClick: (() -> Unit)? = null

  override fun headline(headline: String) {
    this.headline = headline
  }

  override fun supporting(supporting: String) {
    this.supporting = supporting
  }

  override fun overline(overline: String) {
    this.overline = overline
  }

  override fun leadingIcon(leadingIcon: String) {
    this.leadingIcon = leadingIcon
  }

  override fun trailingIcon(trailingIcon: String) {
    this.trailingIcon = trailingIcon
  }

  /**
   * Never required; value passes null through when it is unset.
   */
  override fun onClick(onClick: (() -> Unit)?) {
    this.onClick = onClick
  }

  override val value: WidgetValue
    get() {
      // Each of the five string setters must have been called before this read, or the matching !!
      // throws NullPointerException, so an item given only headline() cannot produce a value.
      return ListItemValue(
        modifier = modifier,
        headline = headline!!,
        supporting = supporting!!,
        overline = overline!!,
        leadingIcon = leadingIcon!!,
        trailingIcon = trailingIcon!!,
        onClick = onClick,
      )
    }
}
