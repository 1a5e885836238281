package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Padding
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class PaddingImpl(
  @Contextual
  override val allDp: Int,
) : Padding {
  // Equal to any Padding with the same value, not only to this implementation.
  override fun equals(other: Any?): Boolean = other is Padding && other.allDp == allDp

  /**
   * Built from the single value equals compares. For example, allDp = 8 gives 31 × 17 + 8 = 535.
   */
  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + allDp.hashCode()
    return hash
  }

  override fun toString(): String = "Padding(allDp=$allDp)"
}
