/*
 * Holds a serializable width and height in Dp, each encoded through a contextual serializer.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Size
import dev.obdezo.ui.Dp
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class SizeImpl(
  @Contextual
  override val width: Dp,
  @Contextual
  override val height: Dp,
) : Size {
  /**
   * Any Size counts as equal when both dimensions match.
   */
  override fun equals(other: Any?): Boolean =
    other is Size && other.width == width && other.height == height

  /**
   * Width is folded in before height, so swapping the two usually changes the hash.
   */
  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + width.hashCode()
    hash = 31 * hash + height.hashCode()
    return hash
  }

  override fun toString(): String = "Size(width=$width, height=$height)"
}
