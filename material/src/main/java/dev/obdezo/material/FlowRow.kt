/*
 * Schema widget declaration whose only field is a children lambda.
 */
package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

@Widget(27)
public data class FlowRow(
  @Children(1) public val children: () -> Unit,
)
