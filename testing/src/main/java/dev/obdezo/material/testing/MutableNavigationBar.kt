/*
 * Keeps a navigation bar's modifier and child widgets and, when value is read, turns them into a
 * NavigationBarValue holding each child's own value.
 */
package dev.obdezo.material.testing

import dev.obdezo.Modifier
import dev.obdezo.material.widget.NavigationBar
import dev.obdezo.testing.WidgetValue
import dev.obdezo.widget.MutableListChildren

class MutableNavigationBar : NavigationBar<WidgetValue> {
  override var modifier: Modifier = Modifier
  override val children = MutableListChildren<WidgetValue>()

  override val value: WidgetValue
    get() {
      return NavigationBarValue(
        modifier = modifier,
        children = children.map { it.value },
      )
    }
}
