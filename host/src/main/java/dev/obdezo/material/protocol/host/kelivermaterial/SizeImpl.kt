/*
 * A serializable width and height in dp, compared by value against any Size, so another Size
 * implementation with the same two dimensions counts as equal to this one.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Size
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class SizeImpl(
  @Contextual
  override val widthDp: Int,
  @Contextual
  override val heightDp: Int,
) : Size {
  override fun equals(other: Any?): Boolean = other is Size
    && other.widthDp == widthDp
    && other.heightDp == heightDp

  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + widthDp.hashCode()
    result = 31 * result + heightDp.hashCode()
    return result
  }

  override fun toString(): String = "Size(widthDp=$widthDp, heightDp=$heightDp)"
}
