package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Width
import dev.obdezo.ui.Dp
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class WidthImpl(
  @Contextual
  override val width: Dp,
) : Width {
  // Equal to any Width with the same width, not only this implementation.
  override fun equals(other: Any?): Boolean {
    return other is Width && other.width == width
  }

  override fun hashCode(): Int {
    // Only width counts, giving 527 + width.hashCode().
    var hash = 17
    hash = 31 * hash + width.hashCode()
    return hash
  }

  override fun toString(): String {
    return "Width(width=$width)"
  }
}
