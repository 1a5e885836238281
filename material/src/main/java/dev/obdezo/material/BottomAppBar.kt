package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

/** A bottom app bar whose content is supplied by [children]. */
@Widget(31)
data class BottomAppBar(@Children(1) val children: () -> Unit)
