/*
 * Flow column widget, tag 28, holding only a children lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(tag = 28)
data class FlowColumn(
    @Children(tag = 1) val children: () -> Unit,
)
