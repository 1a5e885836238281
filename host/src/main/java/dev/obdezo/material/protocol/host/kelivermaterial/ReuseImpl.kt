/*
 * Stateless singleton Reuse modifier that compares equal to any Reuse instance, whatever its
 * class.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.Reuse

internal object ReuseImpl : Reuse {
  override fun equals(other: Any?): Boolean = other is Reuse

  override fun hashCode(): Int = 78853716

  override fun toString(): String = "Reuse"
}
