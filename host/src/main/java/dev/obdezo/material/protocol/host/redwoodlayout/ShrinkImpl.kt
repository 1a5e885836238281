/*
 * Holds a serializable shrink factor whose value goes through a contextual serializer.
 */
package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Shrink
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public class ShrinkImpl(
  @Contextual
  override val value: Double,
) : Shrink {
  /**
   * Any Shrink with an equal value counts as equal, whatever its class.
   */
  override fun equals(other: Any?): Boolean = other is Shrink && other.value == value

  override fun hashCode(): Int {
    var hash = 17
    hash = 31 * hash + value.hashCode()
    return hash
  }

  override fun toString(): String = "Shrink(value=$value)"
}
