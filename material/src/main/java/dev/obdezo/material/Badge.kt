package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/** A count/label pill. */
@Widget(43)
data class Badge(@Property(1) val text: String = "")
