/*
 * A minimal widget contract whose only property is a text string.
 */
package dev.obdezo.material.widget

import dev.obdezo.widget.Widget

interface Badge<W> : Widget<W> {
  fun text(text: String)
}
