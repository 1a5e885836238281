/*
 * A singleton FillMaxHeight modifier that is equal to any FillMaxHeight and has a fixed hash code.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.FillMaxHeight

public object FillMaxHeightImpl : FillMaxHeight {
  override fun equals(other: Any?): Boolean = other is FillMaxHeight

  override fun hashCode(): Int = -2137496248

  override fun toString(): String = "FillMaxHeight"
}
