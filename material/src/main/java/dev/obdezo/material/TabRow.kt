/*
 * Declares a tab row widget schema that pairs a selected index, defaulting to 0, with a lambda
 * supplying its tabs.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

@Widget(tag = 33)
public data class TabRow(
  @Property(tag = 1) public val selectedIndex: Int = 0,
  @Children(tag = 2) public val tabs: () -> Unit,
)
