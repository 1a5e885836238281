/*
 * Declares a vertical pager widget holding only a children content lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(tag = 52) public data class VerticalPager(@Children(tag = 1) public val children: () -> Unit)
