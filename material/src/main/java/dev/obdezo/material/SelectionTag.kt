package dev.obdezo.material

import dev.obdezo.schema.Modifier

/** Reports the element's bounds under `handle` for selection. */
@Modifier(tag = 80, scopes = [])
data class SelectionTag(val handle: Int)
