package dev.obdezo.material.modifier

import dev.obdezo.Modifier

/**
 * Tag this subtree's text nodes as a unified text-selection region.
 */
interface SelectionTag : Modifier.UnscopedElement {
  val handle: Int
}
