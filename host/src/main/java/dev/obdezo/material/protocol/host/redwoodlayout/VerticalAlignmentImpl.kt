/*
 * Serializable holder for a vertical alignment modifier. Its CrossAxisAlignment is read with a
 * contextual serializer taken from the Json module.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.api.CrossAxisAlignment
import dev.obdezo.layout.modifier.VerticalAlignment
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class VerticalAlignmentImpl(
  @Contextual
  override val alignment: CrossAxisAlignment,
) : VerticalAlignment {
  // Equal to any VerticalAlignment with the same alignment, not only this implementation.
  override fun equals(other: Any?): Boolean {
    return other is VerticalAlignment && other.alignment == alignment
  }

  /**
   * Matches equals, which compares only alignment; the result is 31 * 17 + alignment.hashCode().
   */
  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + alignment.hashCode()
    return hash
  }

  override fun toString(): String {
    return "VerticalAlignment(alignment=$alignment)"
  }
}
