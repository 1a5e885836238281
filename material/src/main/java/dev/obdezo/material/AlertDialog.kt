package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * A dialog with a [title], a [text] and confirm / dismiss buttons; an empty [dismissText] hides the
 * dismiss button.
 */
@Widget(tag = 35)
public data class AlertDialog(
  @Property(tag = 1) public val title: String,
  @Property(tag = 2) public val text: String,
  @Property(tag = 3) public val confirmText: String = "OK",
  @Property(tag = 4) public val dismissText: String = "",
  @Property(tag = 5) public val onConfirm: (() -> Unit)? = null,
  @Property(tag = 6) public val onDismiss: (() -> Unit)? = null,
)
