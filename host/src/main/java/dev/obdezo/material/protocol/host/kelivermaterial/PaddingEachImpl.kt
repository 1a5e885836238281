/*
 * Carries start, top, end and bottom padding in dp as a serializable PaddingEach value, compared,
 * hashed and printed by those four values rather than by identity.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.PaddingEach
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class PaddingEachImpl(
  @Contextual
  override val startDp: Int,
  @Contextual
  override val topDp: Int,
  @Contextual
  override val endDp: Int,
  @Contextual
  override val bottomDp: Int,
) : PaddingEach {
  // Equal to any PaddingEach with the same values, not only to this implementation.
  override fun equals(other: Any?): Boolean = other is PaddingEach &&
    other.startDp == startDp &&
    other.topDp == topDp &&
    other.endDp == endDp &&
    other.bottomDp == bottomDp

  override fun hashCode(): Int {
    // Folds the sides in start, top, end, bottom order with multiplier 31, matching the fields
    // equals compares; all zeros give 17, 527, 16337, 506447, then 15699857.
    var hash = 17
    hash = 31 * hash + startDp.hashCode()
    hash = 31 * hash + topDp.hashCode()
    hash = 31 * hash + endDp.hashCode()
    hash = 31 * hash + bottomDp.hashCode()
    return hash
  }

  override fun toString(): String =
    "PaddingEach(startDp=$startDp, topDp=$topDp, endDp=$endDp, bottomDp=$bottomDp)"
}
