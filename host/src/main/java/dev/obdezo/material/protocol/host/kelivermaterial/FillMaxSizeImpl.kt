/*
 * A singleton FillMaxSize modifier that is equal to any FillMaxSize and has a fixed hash code.
 */
package dev.obdezo.material.protocol.host.kelivermaterial

import dev.obdezo.material.modifier.FillMaxSize

public object FillMaxSizeImpl : FillMaxSize {
  override fun equals(other: Any?): Boolean = other is FillMaxSize

  override fun hashCode(): Int = -569489310

  override fun toString(): String = "FillMaxSize"
}
