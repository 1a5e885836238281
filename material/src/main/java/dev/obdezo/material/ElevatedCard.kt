/*
 * Elevated card widget, tag 25, holding only a children lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(tag = 25)
data class ElevatedCard(
    @Children(tag = 1) val children: () -> Unit,
)
