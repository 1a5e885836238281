/*
 * Holds a serializable Offset value with x and y measured in dp, compared by value against any
 * Offset implementation.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Offset
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class OffsetImpl(
  @Contextual
  override val xDp: Int,
  @Contextual
  override val yDp: Int
) : Offset {
  /**
   * This accepts any Offset, not just OffsetImpl, and matches only when both coordinates are
   * equal.
   */
  override fun equals(other: Any?): Boolean = other is Offset &&
      other.xDp == xDp &&
      other.yDp == yDp

  override fun hashCode(): Int {
    // Worked example: for xDp=1 and yDp=2, 17*31+1 gives 528, and then 528*31+2 gives 16370.
    var result = 17
    result = 31 * result + xDp.hashCode()
    result = 31 * result + yDp.hashCode()
    return result
  }

  override fun toString(): String = "Offset(" +
      "xDp=$xDp, " +
      "yDp=$yDp)"
}
