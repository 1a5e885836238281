/*
 * Holds a serializable corner radius in dp; equality accepts any CornerRadius with the same
 * radiusDp.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.CornerRadius
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class CornerRadiusImpl(
  @Contextual
  override val radiusDp: Int,
) : CornerRadius {
  override fun equals(other: Any?): Boolean = other is CornerRadius && other.radiusDp == radiusDp

  override fun hashCode(): Int {
    // Radius 8 hashes to 31*17+8 = 535, since Int.hashCode returns the value itself.
    var hash = 17
    hash = 31 * hash + radiusDp.hashCode()
    return hash
  }

  override fun toString(): String = "CornerRadius(radiusDp=$radiusDp)"
}
