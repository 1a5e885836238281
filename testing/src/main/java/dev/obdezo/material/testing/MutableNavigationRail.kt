/*
 * Keeps a navigation rail's modifier and child widgets and, when value is read, turns them into a
 * NavigationRailValue whose children list maps each child to its value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.NavigationRail
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableNavigationRail : NavigationRail<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children = MutableListChildren<WidgetValue>()

  override val value: WidgetValue
    get() {
      return NavigationRailValue(
        modifier = modifier,
        children = children.map { it.value },
      )
    }
}
