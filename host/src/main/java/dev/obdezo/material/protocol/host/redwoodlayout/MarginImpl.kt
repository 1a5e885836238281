package dev.obdezo.material.protocol.host.redwoodlayout

import dev.obdezo.layout.modifier.Margin
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class MarginImpl(
  @Contextual
  override val margin: dev.obdezo.ui.Margin,
) : Margin {
  // Equal to any Margin with the same margin, not only this implementation.
  override fun equals(other: Any?): Boolean {
    return other is Margin && other.margin == margin
  }

  override fun hashCode(): Int {
    // Only margin counts, giving 527 + margin.hashCode().
    var hash = 17
    hash = 31 * hash + margin.hashCode()
    return hash
  }

  override fun toString(): String {
    return "Margin(margin=$margin)"
  }
}
