/*
 * Holds a Dp height as a serializable Height modifier whose equality and hash depend only on that
 * height.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Height
import dev.obdezo.ui.Dp
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class HeightImpl(
  @Contextual
  override val height: Dp,
) : Height {
  // Equal to any Height with the same height, not only HeightImpl.
  override fun equals(other: Any?): Boolean = other is Height && other.height == height

  /**
   * Hashes only the height, so it stays consistent with equals across Height types.
   */
  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + height.hashCode()
    return hash
  }

  override fun toString(): String = "Height(height=$height)"
}
