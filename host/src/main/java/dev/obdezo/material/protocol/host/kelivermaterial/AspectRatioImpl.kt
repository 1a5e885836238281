/*
 * Serializable aspect ratio that equals any AspectRatio with the same ratio, whatever its
 * implementation. hashCode depends only on ratio, which matches equals.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.AspectRatio
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class AspectRatioImpl(
  @Contextual override val ratio: Float,
) : AspectRatio {
  override fun equals(other: Any?): Boolean {
    if (other !is AspectRatio) return false
    return other.ratio == ratio
  }

  override fun hashCode(): Int {
    var result = 17
    result = 31 * result + ratio.hashCode()
    return result
  }

  override fun toString(): String {
    return "AspectRatio(ratio=$ratio)"
  }
}
