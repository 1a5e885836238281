/*
 * A checkbox contract with checked and enabled flags, plus a nullable callback receiving a
 * Boolean.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Checkbox<W> : Widget<W> {
  fun checked(checked: Boolean)
  fun enabled(enabled: Boolean)
  fun onCheckedChange(onCheckedChange: ((Boolean) -> Unit)?)
}
