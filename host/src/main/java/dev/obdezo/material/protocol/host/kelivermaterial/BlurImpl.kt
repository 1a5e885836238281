/*
 * A serializable blur radius in dp, whose equality and hash depend only on that radius.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Blur
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class BlurImpl(
  @Contextual
  override val radiusDp: Int,
) : Blur {
  /**
   * Matches any Blur implementation with the same radius, not only BlurImpl.
   */
  override fun equals(other: Any?): Boolean {
    return other is Blur &&
        other.radiusDp == radiusDp
  }

  /**
   * For radius 4 this gives 31*17+4 = 531.
   */
  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + radiusDp.hashCode()
    return result
  }

  override fun toString(): String = "Blur(radiusDp=$radiusDp)"
}
