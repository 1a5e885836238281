/*
 * A serializable HorizontalAlignment that holds one CrossAxisAlignment and is compared, hashed and
 * printed by that value alone.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.modifier.HorizontalAlignment
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class HorizontalAlignmentImpl(
  @Contextual
  override val alignment: CrossAxisAlignment,
) : HorizontalAlignment {
  // Equal to any HorizontalAlignment with the same alignment, not only this implementation.
  override fun equals(other: Any?): Boolean {
    return other is HorizontalAlignment && other.alignment == alignment
  }

  override fun hashCode(): Int {
    var hash = 17
    // Only alignment counts: 17 × 31 = 527, so the result is 527 + alignment.hashCode().
    hash = 31 * hash + alignment.hashCode()
    return hash
  }

  override fun toString(): String {
    return "HorizontalAlignment(alignment=$alignment)"
  }
}
