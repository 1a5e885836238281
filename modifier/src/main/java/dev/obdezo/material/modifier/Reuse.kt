package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/** Marks the node for reuse. */
interface Reuse : Modifier.UnscopedElement
