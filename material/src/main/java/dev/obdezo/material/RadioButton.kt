package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** A radio button; [onClick] fires when it is chosen. */
@Widget(tag = 21)
public data class RadioButton(
  @Property(tag = 1) public val selected: Boolean,
  @Property(tag = 2) public val enabled: Boolean = true,
  @Property(tag = 3) public val onClick: (() -> Unit)? = null,
)
