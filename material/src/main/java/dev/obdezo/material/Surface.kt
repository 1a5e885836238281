/*
 * Declares a container widget schema whose only field is a children lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(tag = 24)
public data class Surface(
  @Children(tag = 1) public val children: () -> Unit,
)
