/*
 * A serializable Shadow that holds one integer elevation in dp. Its equality and hashing compare
 * only that value.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Shadow
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class ShadowImpl(
  @Contextual
  public override val `elevationDp`: Int,
) : Shadow {
  /**
   * Matches any Shadow implementation with the same elevationDp, not just this class.
   */
  public override fun equals(other: Any?): Boolean = other is Shadow && other.elevationDp == elevationDp

  /**
   * The hash is 17 times 31 plus elevationDp, so an elevation of 4 gives 527 + 4 = 531.
   */
  public override fun hashCode(): Int {
    var hash = 17
    hash = hash * 31 + elevationDp.hashCode()
    return hash
  }

  public override fun toString(): String = "Shadow(elevationDp=$elevationDp)"
}
