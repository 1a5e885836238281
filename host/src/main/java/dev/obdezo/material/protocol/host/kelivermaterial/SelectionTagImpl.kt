/*
 * A serializable SelectionTag that wraps one integer handle. Its equality and hashing compare only
 * the handle.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.SelectionTag
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class SelectionTagImpl(
  @Contextual
  public override val `handle`: Int,
) : SelectionTag {
  /**
   * Matches any SelectionTag implementation with the same handle, not just this class.
   */
  public override fun equals(other: Any?): Boolean = other is SelectionTag && other.handle == handle

  /**
   * The hash is 17 times 31 plus the handle, so handle 5 gives 527 + 5 = 532.
   */
  public override fun hashCode(): Int {
    var hash = 17
    hash = hash * 31 + handle.hashCode()
    return hash
  }

  public override fun toString(): String = "SelectionTag(handle=$handle)"
}
