package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Grow
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class GrowImpl(
  @Contextual
  override val value: Double,
) : Grow {
  // Equal to any Grow with the same value, not only GrowImpl.
  override fun equals(other: Any?): Boolean = other is Grow && other.value == value

  /**
   * Hashes value alone so it stays consistent with the cross-class equals; the result is 527 +
   * value.hashCode().
   */
  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + value.hashCode()
    return hash
  }

  override fun toString(): String = "Grow(value=$value)"
}
