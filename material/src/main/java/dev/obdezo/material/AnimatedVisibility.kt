package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** Shows or hides its [children] with an animation as [visible] changes. */
@Widget(tag = 56)
public data class AnimatedVisibility(
  @Property(tag = 1) public val visible: Boolean = true,
  @Children(tag = 2) public val children: () -> Unit,
)
