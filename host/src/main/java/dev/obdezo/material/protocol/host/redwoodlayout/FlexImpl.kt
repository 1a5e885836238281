package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Flex
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class FlexImpl(
  @Contextual
  override val value: Double,
) : Flex {
  // Equal to any Flex with the same value, not only FlexImpl.
  override fun equals(other: Any?): Boolean = other is Flex && other.value == value

  /**
   * Uses value alone, like equals, which ignores the concrete class: 31 * 17 + value.hashCode(),
   * so 527 + value.hashCode().
   */
  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + value.hashCode()
    return hash
  }

  override fun toString(): String = "Flex(value=$value)"
}
