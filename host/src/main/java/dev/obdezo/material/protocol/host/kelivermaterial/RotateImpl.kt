/*
 * Serializable Rotate modifier that holds a degree count, with value-based equality against any
 * Rotate.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Rotate

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class RotateImpl(
  @Contextual
  override val degrees: Int,
) : Rotate {
  override fun equals(other: Any?): Boolean = other is Rotate &&
      other.degrees == this.degrees

  override fun hashCode(): Int {
    // Fixed seed times 31 plus degrees; for degrees = 90 this gives 17 * 31 + 90 = 617.
    var result = 17
    result *= 31
    result += degrees.hashCode()
    return result
  }

  override fun toString(): String = "Rotate(degrees=${this.degrees})"
}
